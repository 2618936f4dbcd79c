/*
 * Exposes TransferApi's transfer and deposit-transfer calls, each unwrapped by
 * ResponseUtils.handleResponse. Every call is sent with only the session's bank code and user id,
 * with the transfer or draft body appended where there is one. The class also gives access to the
 * transfer draft DAO of the local database.
 */
package app.data.datasources.remote

import app.common.core.data.local.dao.draft.BonificoSepaDraftDao
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.TransferApi
import it.torralin.hb3.achilleapi.models.IxveBex
import it.torralin.hb3.achilleapi.models.ParametriBonifici
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.data.database.AppDatabase

/**
 * The domestic transfer (IxveBex) at the bank through TransferApi, for the logged-in user of
 * [CacheDataSource], and its local autosave drafts (table autosave_bonifico_sepa_draft). A refused call
 * throws the backend's error (AppException).
 */
class IxveBexDataSource(
    private val api: TransferApi,
    private val cacheDataSource: CacheDataSource,
    private val appDatabase: AppDatabase,
) {
    /**
     * Read from the cache on each call, so without a session every API method throws
     * IllegalStateException before sending anything.
     */
    private val abi get() = cacheDataSource.abi ?: throw IllegalStateException("No session")

    /**
     * Also serves as the user argument of every call below, and throws when there is no session.
     */
    fun getUserId(): String = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    /**
     * Asks the database for the DAO on every call instead of holding one.
     */
    fun getDraftDataSource(): BonificoSepaDraftDao = appDatabase.getIxveBexDraftDao()

    suspend fun getParametri(): ParametriBonifici? =
        ResponseUtils.handleResponse(api.getTransferParameters(abi, getUserId()))

    suspend fun controllo(bonifico: IxveBex): IxveBex? =
        ResponseUtils.handleResponse(api.checkTransfer(abi, getUserId(), bonifico))

    suspend fun getParametriDeposito(): ParametriBonifici? =
        ResponseUtils.handleResponse(api.getDepositTransferParameters(abi, getUserId()))

    /**
     * Same request shape as controllo, but sent to the deposit endpoint.
     */
    suspend fun controllaDeposito(bonifico: IxveBex): IxveBex? =
        ResponseUtils.handleResponse(api.checkDepositTransfer(abi, getUserId(), bonifico))

    suspend fun inserisciBozza(bonifico: IxveBex): IxveBex? =
        ResponseUtils.handleResponse(api.createDraft(abi, getUserId(), bonifico))

    suspend fun stampaTipizzataBonificoDettaglio(id: Long): StampaResponse? =
        ResponseUtils.handleResponse(api.getTransferPrintDetail(abi, getUserId(), id))
}
