/*
 * Wraps the backend's mobile top-up calls for the logged-in user. Each method takes the bank code,
 * channel, language and ids from the session cache and builds the API's positional argument list.
 * The response is handed to ResponseUtils.handleResponse. The two DAOs are held as public
 * properties next to the API. getTagli and stampaRicaricaCellulare take the user code as a
 * parameter and put it in both user positions. The other methods read the user from the session.
 */
package app.data.datasources

import app.common.core.data.local.dao.draft.OperatorDao
import app.common.core.data.local.dao.draft.RicaricaCellulareDraftDao
import app.data.utils.ResponseUtils
import app.evmera.api.RicaricaCellulareApi
import it.torralin.hb3.achilleapi.models.GestoreTelefonico
import it.torralin.hb3.achilleapi.models.ParametriRicaricaCellulare
import it.torralin.hb3.achilleapi.models.RicaricaCellulare
import it.torralin.hb3.achilleapi.models.RicaricaCellulareBozzaControlloRichiesta
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.achilleapi.models.TagliRicaricaCellulare
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The mobile top-up calls of the backend (RicaricaCellulareApi) for the logged-in user of [session], the
 * operators kept on the device ([operatorDao]) and the user's local top-up draft ([dao]).
 */
class RicaricaCellulareDataSource(
    private val api: RicaricaCellulareApi,
    val session: CacheDataSource,
    val operatorDao: OperatorDao,
    val dao: RicaricaCellulareDraftDao,
) {
    /**
     * Evaluated on each call. With no bank code in the session, the call throws
     * IllegalStateException before any request is made.
     */
    private val abi get() = session.abi ?: throw IllegalStateException("No session")
    /**
     * Used by every method except getTagli and stampaRicaricaCellulare, which use their userCode
     * parameter instead.
     */
    private val user get() = session.userCode ?: throw IllegalStateException("No session")
    /**
     * A fresh UUID per invocation. Two are drawn per request, so the two id positions never share
     * a value.
     */
    private fun op() = UUID.randomUUID().toString()

    /**
     * Client, device and session ids missing from the cache are sent as empty strings.
     */
    suspend fun getParameters(): ParametriRicaricaCellulare? = ResponseUtils.handleResponse(api.getParametri(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /**
     * Fetches the operator list from the backend, not from operatorDao.
     */
    suspend fun getElencoGestori(): List<GestoreTelefonico>? = ResponseUtils.handleResponse(api.getGestori(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /** The amounts of the operator [siaCode] for the account [id]. */
    suspend fun getTagli(id: Long, siaCode: String, userCode: String): TagliRicaricaCellulare? = ResponseUtils.handleResponse(api.getTagli(
        abi, userCode, op(), session.channel, userCode, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", id, siaCode
    ))

    /**
     * The draft check request is the last argument, after the fixed common fields.
     */
    suspend fun checkRicaricaCellulare(request: RicaricaCellulareBozzaControlloRichiesta): RicaricaCellulare? =
        ResponseUtils.handleResponse(api.checkRicarica(
            abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
            session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", request
        ))

    /**
     * rechargeId and the date range are appended after the common fields. The dates are sent
     * exactly as given, with no default bounds.
     */
    suspend fun stampaRicaricaCellulare(userCode: String, rechargeId: Long, dateFrom: OffsetDateTime, dateTo: OffsetDateTime): StampaResponse? =
        ResponseUtils.handleResponse(api.getStampaDettaglio(
            abi, userCode, op(), session.channel, userCode, session.language, session.clientId.orEmpty(), "", "", "Android", "",
            session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", rechargeId, dateFrom, dateTo
        ))
}
