package it.torralin.hb3.domain.usecases.jiffy

import app.data.datasources.jiffy.JiffyDataSource

/** Checks the request of a new app activation code of the mobile payments service (through [repository]). */
class BankingConfigRepository(val repository: JiffyDataSource)
