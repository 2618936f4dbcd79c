/*
 * Wraps three BollettinoPostaleApi calls through ResponseUtils.handleResponse, and each call
 * rebuilds its arguments from the session cache when it is made. The check and the receipt both
 * send the whole slip as the request body.
 */
package app.data.datasources.remote

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.BollettinoPostaleApi
import it.torralin.hb3.achilleapi.models.BollettinoPostale
import it.torralin.hb3.achilleapi.models.ParametriBollettiniPostali
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.util.UUID

/**
 * The postal slip calls of the backend (BollettinoPostaleApi: parameters, check, receipt) for the
 * logged-in user of [session]; the slips' remote drafts go through BozzeRepository. The common headers
 * and queries left empty are filled by the client.
 */
class BollettinoRemoteDataSource(
    private val api: BollettinoPostaleApi,
    private val session: CacheDataSource,
) {
    /**
     * These getters throw IllegalStateException when the cache holds no bank or user, before any
     * request is sent.
     */
    private val abi get() = session.abi ?: throw IllegalStateException("No session")
    private val user get() = session.userCode ?: throw IllegalStateException("No session")
    /**
     * This is a function, not a value, so each call returns a fresh UUID and the two op() slots of
     * one request carry different ids.
     */
    private fun op() = UUID.randomUUID().toString()

    /**
     * The account code goes last and is passed on even when it is null.
     */
    suspend fun getParametri(codiceRapporto: Long?): ParametriBollettiniPostali = ResponseUtils.handleResponse(api.getParameters(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", codiceRapporto
    ))

    suspend fun controllo(bollettino: BollettinoPostale): BollettinoPostale = ResponseUtils.handleResponse(api.checkPostalSlip(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", bollettino
    ))

    /**
     * Takes the same BollettinoPostale type that controllo returns, so a checked slip can be
     * passed here as it is.
     */
    suspend fun stampaQuietanza(bollettino: BollettinoPostale): StampaResponse = ResponseUtils.handleResponse(api.printReceipt(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", bollettino
    ))
}
