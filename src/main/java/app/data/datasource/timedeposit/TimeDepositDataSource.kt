/*
 * Wraps the backend's time deposit calls for the logged-in user. Each method reads the bank and
 * user codes from the session cache at call time and fills the API's long positional argument
 * list. It then passes the raw response to ResponseUtils.handleResponse. The only state kept is
 * the two fixed date bounds. A session must be set before any call: a null abi or userCode throws
 * while the arguments are being built, before the API method is invoked.
 */
package app.data.datasource.timedeposit

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.TimeDepositApi
import it.torralin.hb3.achilleapi.models.DisposizioneVirtuale
import it.torralin.hb3.achilleapi.models.ListiniTimeDeposit
import it.torralin.hb3.achilleapi.models.ParametriTimeDeposit
import it.torralin.hb3.achilleapi.models.PianoCedole
import it.torralin.hb3.achilleapi.models.TimeDeposit
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The time deposit calls of the backend (TimeDepositApi) for the logged-in user of [session]. The common
 * headers and queries left empty here are filled by the client. An open date bound goes out as the
 * widest date.
 */
class TimeDepositDataSource(private val api: TimeDepositApi, val session: CacheDataSource) {
    /**
     * Read on each access and never cached. After CacheDataSource.clear() has set abi to null, any
     * later call throws IllegalStateException instead of sending a request.
     */
    private val abi get() = session.abi ?: throw IllegalStateException("No session")
    /**
     * The same value fills two positions of every call's argument list, so both always carry the
     * same user.
     */
    private val user get() = session.userCode ?: throw IllegalStateException("No session")
    /**
     * A new random UUID on each invocation. Each request calls it twice, so its two id positions
     * hold different values.
     */
    private fun op() = UUID.randomUUID().toString()
    /**
     * Stand in for a null date filter in getListaTimeDeposit, so the list call always gets a
     * closed range.
     */
    private val min = OffsetDateTime.parse("1900-01-01T00:00:00Z")
    private val max = OffsetDateTime.parse("2999-12-31T00:00:00Z")

    /**
     * Client, device and session ids that are absent in the cache are sent as empty strings.
     * Channel and language always come from the cache.
     */
    suspend fun getParametri(): ParametriTimeDeposit? = ResponseUtils.handleResponse(api.getParameters(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /**
     * Same argument shape as getParametri; only the endpoint differs.
     */
    suspend fun getListini(): List<ListiniTimeDeposit>? = ResponseUtils.handleResponse(api.getPriceLists(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /**
     * A null stato is sent as an empty string, and each null date becomes the matching bound. For
     * example, passing only decorrenzaDal sends that date with decorrenzaAl 2999-12-31, and both
     * scadenza bounds become 1900-01-01 and 2999-12-31.
     */
    suspend fun getListaTimeDeposit(
        idReport: Long, stato: String?, decorrenzaDal: OffsetDateTime?, decorrenzaAl: OffsetDateTime?,
        scadenzaDal: OffsetDateTime?, scadenzaAl: OffsetDateTime?
    ): List<TimeDeposit>? = ResponseUtils.handleResponse(api.getTimeDepositList(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), idReport, session.sessionKey.orEmpty(), op(), "", "", "", stato.orEmpty(),
        decorrenzaDal ?: min, decorrenzaAl ?: max, scadenzaDal ?: min, scadenzaAl ?: max
    ))

    /**
     * idReport and id sit between the device id and the session key, in that order.
     */
    suspend fun getDettaglio(idReport: Long, id: Long): TimeDeposit? = ResponseUtils.handleResponse(api.getDetails(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), idReport, id, session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /**
     * Same argument layout as getDettaglio, with the deposit addressed by idReport and id.
     */
    suspend fun getPianoCedole(idReport: Long, id: Long): List<PianoCedole>? = ResponseUtils.handleResponse(api.getCouponSchedule(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), idReport, id, session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /**
     * The deposit to simulate goes as the last argument, after the common fields.
     */
    suspend fun simulaApertura(deposit: TimeDeposit): TimeDeposit? = ResponseUtils.handleResponse(api.simulateOpening(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", deposit
    ))

    /** The early closing of the deposit numbered [state] on the account [id]. */
    suspend fun simulaEstinzione(id: Long, state: Int): DisposizioneVirtuale? = ResponseUtils.handleResponse(api.simulateTermination(
        abi, user, id, state, op(), session.channel, user, session.language, session.clientId.orEmpty(),
        "", "", "Android", "", session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))
}
