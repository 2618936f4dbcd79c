package core.common.base.domain.usecases.payments

import app.data.datasources.CacheDataSource
import app.data.mappers.mapDordedex
import app.data.utils.ResponseUtils
import app.evmera.api.PaymentsApi
import base.mobile.app.domain.usecases.payments.toPaymentsData
import it.torralin.hb3.achilleapi.models.FiltroListaPagamenti
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.domain.models.payments.request.PaymentState
import it.torralin.hb3.domain.models.payments.request.PaymentType
import java.time.OffsetDateTime
import payments.models.PaymentsData
import payments.models.PaymentsParameters

/* The payments history's use cases (PaymentsViewModel), over PaymentsApi for the logged-in user. */

/** What the payments list is asked for: the account, the period, the amounts, the types and states, words. */
data class PaymentsDataModel(
    val reportCode: Long?,
    val fromDate: OffsetDateTime?,
    val toDate: OffsetDateTime?,
    val fromAmount: Double? = null,
    val toAmount: Double? = null,
    val types: List<PaymentType> = emptyList(),
    val states: List<PaymentState> = emptyList(),
    val keywords: String? = null,
) {
    fun toFiltro() = FiltroListaPagamenti(
        codiceRapporto = reportCode, dataDa = fromDate, dataA = toDate, importoDa = fromAmount, importoA = toAmount,
        tipologie = types.mapNotNull { t -> FiltroListaPagamenti.Tipologie.values().firstOrNull { it.value == t.value } },
        stato = states.mapNotNull { s -> FiltroListaPagamenti.Stato.values().firstOrNull { it.value == s.value } },
        paroleChiave = keywords
    )
}

private fun CacheDataSource.abiOrThrow() = abi ?: throw IllegalStateException("No session")
private fun CacheDataSource.userOrThrow() = userCode ?: throw IllegalStateException("No session")

/** The accounts, the payment types and states, the default filter's parameters. */
class GetPaymentsParametersUseCase(private val api: PaymentsApi, private val session: CacheDataSource) {
    suspend operator fun invoke(): PaymentsParameters {
        val parametri = ResponseUtils.handleResponse(api.getParametri(session.abiOrThrow(), session.userOrThrow()))
        return PaymentsParameters(
            parametri.parametri,
            parametri.tipologie.orEmpty().mapNotNull { PaymentType.fromValue(it.value) },
            parametri.tipologieRappEstinti.orEmpty().mapNotNull { PaymentType.fromValue(it.value) },
            parametri.stati.orEmpty().mapNotNull { s -> PaymentState.values().firstOrNull { it.value == s.value } },
            mapDordedex(parametri.dordedex)
        )
    }
}

/** The same parameters for the transfers' history (the list with details). */
class GetStoricoBonificiParametersUseCase(private val parameters: GetPaymentsParametersUseCase) {
    suspend operator fun invoke(): PaymentsParameters = parameters()
}

/** The payments of an account that [PaymentsDataModel] selects. */
class GetPaymentsUseCase(private val api: PaymentsApi, private val session: CacheDataSource) {
    suspend operator fun invoke(model: PaymentsDataModel): List<PaymentsData> =
        ResponseUtils.handleResponse(api.getElenco(session.abiOrThrow(), session.userOrThrow(), model.toFiltro())).map { it.toPaymentsData() }
}

/** One payment of the list, looked up again by its id. */
class GetPaymentItemDetailsUseCase(private val payments: GetPaymentsUseCase) {
    suspend operator fun invoke(model: PaymentsDataModel, paymentId: String): PaymentsData? =
        payments(model).firstOrNull { it.paymentId == paymentId }
}

/** The list as a document ([type] PDF or XLS). */
class PrintPaymentDetailUseCase(private val api: PaymentsApi, private val session: CacheDataSource) {
    suspend operator fun invoke(type: String, model: PaymentsDataModel): StampaResponse? =
        ResponseUtils.handleResponse(api.stampaElenco(session.abiOrThrow(), session.userOrThrow(), type, model.toFiltro()))
}
