package it.torralin.hb3.domain.usecases.jiffy

import app.data.datasources.jiffy.JiffyDataSource

/** Verifies the user's state in the mobile payments service (through [repository]). */
class AccountRepository(val repository: JiffyDataSource)
