package app.client.core.domain.service.mortgage

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.FinancingApi
import it.torralin.hb3.achilleapi.models.FinanziamentoEsteso
import it.torralin.hb3.achilleapi.models.ParametriFinanziamenti
import it.torralin.hb3.achilleapi.models.RateFinanziamento
import java.util.UUID

/**
 * The financing calls of the backend (FinancingApi) for the logged-in user of [session]: the user's
 * mortgages and loans, the progressives of one, its amortisation and its extended data. The common
 * headers and queries left empty here are filled by the client.
 */
class MortgageDataSource(private val api: FinancingApi, val session: CacheDataSource) {
    private val abi get() = session.abi ?: throw IllegalStateException("No session")
    private val user get() = session.userCode ?: throw IllegalStateException("No session")
    private fun op() = UUID.randomUUID().toString()

    /** The contracts: mortgages only ([mutui] true), loans only (false) or both (null). */
    suspend fun getParametri(mutui: Boolean?): ParametriFinanziamenti? = ResponseUtils.handleResponse(api.getParametersTypology(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), mutui, session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    suspend fun getProgressivi(codiceRapporto: Long): List<Int>? = ResponseUtils.handleResponse(api.getProgressiveNumbers(
        abi, user, codiceRapporto, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "",
        "Android", "", session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    suspend fun getAmmortamento(codiceRapporto: Long, progressivo: Int): RateFinanziamento? = ResponseUtils.handleResponse(api.getAmortization(
        abi, user, codiceRapporto, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "",
        "Android", "", session.deviceId.orEmpty(), progressivo, session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    suspend fun getEsteso(codiceRapporto: Long, progressivo: Int): FinanziamentoEsteso? = ResponseUtils.handleResponse(api.getExtendedFinancing(
        abi, user, codiceRapporto, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "",
        "Android", "", session.deviceId.orEmpty(), progressivo, session.sessionKey.orEmpty(), op(), "", "", ""
    ))
}
