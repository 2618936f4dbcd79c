/*
 * Reads the user's payments from PaymentsApi: the list, its parameters and one payment. Every call
 * is keyed by the session's abi and user code, and throws IllegalStateException when either is
 * missing. Every answer goes through ResponseUtils.handleResponse. The list and the detail are
 * mapped by toPaymentsData, which turns the untyped disposition into a form's domain model.
 */
package base.mobile.app.domain.usecases.payments

import app.data.datasources.CacheDataSource
import app.data.mappers.toBollettinoDataModel
import app.data.mappers.toDomainMav
import app.data.mappers.toDomainRav
import app.data.mappers.toPhoneRecharge
import app.data.utils.ResponseUtils
import app.domain.models.DataModel
import app.evmera.api.PaymentsApi
import app.mapping.toIxveBexData
import base.mobile.app.domain.models.payments.request.PaymentsDataModel
import it.torralin.hb3.achilleapi.infrastructure.Serializer
import it.torralin.hb3.achilleapi.models.DettaglioDisposizioneTipizzata
import it.torralin.hb3.achilleapi.models.ElencoPagamentiDati
import it.torralin.hb3.achilleapi.models.FiltroListaPagamenti
import payments.models.PaymentDetail
import payments.models.PaymentsData

/** The payments the user made, newest first, as [PaymentsDataModel] asks for them. */
class GetPaymentsUseCase(private val api: PaymentsApi, private val cacheDataSource: CacheDataSource) {
    suspend fun getPayments(model: PaymentsDataModel): List<PaymentsData> {
        // Both session values are read before the filter is built, so a call without a session
        // fails before any request.
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        // Each PaymentType is matched to the filter's enum by its raw value, and unmatched types
        // are dropped with no error.
        val filtro = FiltroListaPagamenti(
            dataDa = model.start, dataA = model.end, numeroRisultati = model.limit,
            tipologie = model.typeList.mapNotNull { type -> FiltroListaPagamenti.Tipologie.values().firstOrNull { it.value == type.value } }
        )
        // The offset goes to getElenco as its own argument, not inside the filter.
        return ResponseUtils.handleResponse(api.getElenco(abi, user, filtro, model.offset)).map { it.toPaymentsData() }
    }
}

/** The payments list's parameters (default period and the like), by key. */
class GetPaymentsParametersUseCase(private val api: PaymentsApi, private val cacheDataSource: CacheDataSource) {
    suspend fun getParameters(): Map<String, Any> {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        // A missing parametri map becomes an empty map, so callers get no keys rather than null.
        return ResponseUtils.handleResponse(api.getParametri(abi, user)).parametri.orEmpty()
    }
}

/** One payment [id] of the user, with its disposition. */
class GetPaymentItemDetailsUseCase(private val api: PaymentsApi, private val cacheDataSource: CacheDataSource) {
    suspend operator fun invoke(id: Long): PaymentsData {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        return ResponseUtils.handleResponse(api.getPayment(abi, user, id)).toPaymentsData()
    }
}

/** The bank's payment as the app's; its disposition as the domain model of its form, where the app has one. */
fun ElencoPagamentiDati.toPaymentsData() = PaymentsData(
    idProgressivo, canale, identificativoPagamento, progressivoInserimento, codiceUtente, codiceIstituto, codiceRapporto,
    dataContabile, dataPrenotazione, dataScadenza, dataValuta, dataRicerca, stato, uscite, usciteEuro, annoInserimento,
    tipo, divisa,
    dettaglio?.let { d ->
        PaymentDetail(d.idProgressivo, d.tipoDisposizione, d.disposizione?.toDisposition(), d.ripetibile, d.operazioneOneClick, d.annullabile, d.menuID)
    },
    provenienzaMovimento, codiceTransazione, codiceFiscale, dataInvio, progressivoDelegaInvio, progressivoInvio, beneficiario
)

/**
 * The disposition arrives as an untyped JSON value. Moshi reads it as
 * DettaglioDisposizioneTipizzata, and a null read gives null.
 */
private fun Any.toDisposition(): DataModel? {
    val typed = Serializer.moshi.adapter(DettaglioDisposizioneTipizzata::class.java).fromJsonValue(this) ?: return null
    // The first typed field that maps to non-null wins, in the order ixveBex, bollettinoPostale,
    // mav, rav, ricaricaCellulare. A disposition with none of them ends as null.
    return typed.ixveBex?.let { toIxveBexData(it) }
        ?: typed.bollettinoPostale?.toBollettinoDataModel()
        ?: typed.mav?.let { toDomainMav(it) }
        ?: typed.rav?.let { toDomainRav(it) }
        ?: typed.ricaricaCellulare?.let { toPhoneRecharge(it) }
}
