/*
 * Wraps four RibaApi calls through ResponseUtils.handleResponse: the parameters, the check of a
 * request, the notices of one account and debtor, and a receipt printout. Each call rebuilds its
 * arguments from the session cache when it is made. It throws IllegalStateException before sending
 * if no bank or user is cached. The remaining header slots get empty strings and the fixed OS
 * name. The list and print calls insert their own arguments between the common ones, so their
 * argument order differs from that of the first two.
 */
package app.data.datasources.riba

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.RibaApi
import it.torralin.hb3.achilleapi.models.AvvisoRestModel
import it.torralin.hb3.achilleapi.models.ControlloRequest
import it.torralin.hb3.achilleapi.models.ParametriRiba
import it.torralin.hb3.achilleapi.models.RibaRestModel
import it.torralin.hb3.achilleapi.models.StampaResponse
import java.util.UUID

/** The RiBa calls of the backend (RibaApi) for the logged-in user of [session]. */
class RibaRemoteDataSource(private val api: RibaApi, private val session: CacheDataSource) {
    /**
     * These are getters, so the cache is read again on every call.
     */
    private val abi get() = session.abi ?: throw IllegalStateException("No session")
    private val user get() = session.userCode ?: throw IllegalStateException("No session")
    /**
     * A new UUID on each call, so the two op() slots of one request differ.
     */
    private fun op() = UUID.randomUUID().toString()

    suspend fun getRibaParameters(): ParametriRiba? = ResponseUtils.handleResponse(api.getParametri(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /**
     * Sends a ControlloRequest and receives a RibaRestModel, which is a different type from the
     * request.
     */
    suspend fun checkRiba(request: ControlloRequest): RibaRestModel? = ResponseUtils.handleResponse(api.checkRiba(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", request
    ))

    /** The open notices of the debtor [codiceFiscale] (fiscal code or VAT number) for the account [codiceRapporto]. */
    suspend fun getRibaList(codiceRapporto: Long, codiceFiscale: String): List<AvvisoRestModel>? = ResponseUtils.handleResponse(api.getElenco(
        abi, user, codiceRapporto, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "",
        "Android", "", session.deviceId.orEmpty(), codiceFiscale, session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    /** The receipt of the last [numeroElementi] notices paid, as [tipoReport] (PDF). */
    suspend fun stampaDettaglioTipizzatoRiba(numeroElementi: String, tipoReport: String): StampaResponse? =
        ResponseUtils.handleResponse(api.getStampaDettaglio(
            abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
            session.deviceId.orEmpty(), numeroElementi, tipoReport, session.sessionKey.orEmpty(), op(), "", "", ""
        ))
}
