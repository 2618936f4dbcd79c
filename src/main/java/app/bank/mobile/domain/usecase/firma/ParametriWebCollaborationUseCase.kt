package app.bank.mobile.domain.usecase.firma

import app.data.datasources.CacheDataSource

/** Whether the bank offers the user web collaboration: its parameter POSTLOGIN.WEBCOLLABORATION.ENABLED (off when absent). */
class ParametriWebCollaborationUseCase(private val cacheDataSource: CacheDataSource) {
    fun isEnabled(): Boolean = cacheDataSource.getParametri()?.get("POSTLOGIN.WEBCOLLABORATION.ENABLED")?.toString()?.toBoolean() ?: false
}
