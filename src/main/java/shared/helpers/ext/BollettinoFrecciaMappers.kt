/*
 * Converts a freccia slip both ways between the bank's Freccia and the screens'
 * UIBollettinoFreccia, and ties a view model's loading indicator to a LiveData. Reading goes from
 * Freccia, directly or through an authorisation result. Writing goes back through toFreccia, which
 * fills missing texts with empty strings, the currency with "EUR", the amount with 0.0 and the due
 * date with the current time. Dates are java.util.Date on the screen side and OffsetDateTime on
 * the bank side, in the device's default zone.
 */
package shared.helpers.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.client.data.models.bollettino.TypedAuthorizationResult
import app.data.repositories.DateUtils
import app.ui.BaseViewModel
import it.torralin.hb3.achilleapi.models.CodiceIdentificativo
import it.torralin.hb3.achilleapi.models.DatiBollettino
import it.torralin.hb3.achilleapi.models.Freccia
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.ui.bollettinofreccia.UIBollettinoFreccia
import it.torralin.hb3.evmera.ui.bollettinofreccia.UICodiceIdentificativo
import it.torralin.hb3.evmera.ui.bollettinofreccia.UIDatiBollettino
import it.torralin.hb3.evmera.ui.bollettinofreccia.UIDatiPagamentoFreccia
import it.torralin.hb3.evmera.ui.common.UIPaymentData.UIChiaveQuietanza
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

/* The freccia slip between the bank's model (Freccia) and the screens' (UIBollettinoFreccia). */

fun TypedAuthorizationResult.toUIBollettinoFreccia(): UIBollettinoFreccia = freccia.toUIBollettinoFreccia()

/**
 * The optional dates are converted only when present, while dataScadenza is always converted. The
 * disposition state comes from statoDisposizione, falling back to stato. A name that is no
 * CDStatoDisposizione constant becomes null instead of failing, because runCatching catches the
 * exception thrown by valueOf.
 */
fun Freccia.toUIBollettinoFreccia(): UIBollettinoFreccia = UIBollettinoFreccia(
    datiBollettino = UIDatiBollettino(
        datiBollettino.cinImporto, datiBollettino.cinIntermedio, datiBollettino.iban, datiBollettino.esenzione,
        datiBollettino.divisa, datiBollettino.cinComplessivo,
        UICodiceIdentificativo(datiBollettino.codiceIdentificativo.codiceSia, datiBollettino.codiceIdentificativo.riferimentoCreditore)
    ),
    datiPagamento = datiPagamento?.let {
        // Without payment data the screen still gets an empty UIDatiPagamentoFreccia, never null.
        // The receipt key is built only when the bank sent one.
        UIDatiPagamentoFreccia(
            it.causale, it.ente, it.codiceServizio, it.numeroAvviso, it.importoQuietanza, it.importoBollettino,
            it.commissioni, it.filialeOperazione, it.dataQuietanza?.let(DateUtils::toDate),
            it.dataContabile?.let(DateUtils::toDate), it.dataValuta?.let(DateUtils::toDate), it.descrizioneCodiceSia,
            it.numeroQuietanza,
            it.chiaveQuietanza?.let { k -> UIChiaveQuietanza(k.codiceDocumento, k.annoInserimento, k.progressivoInserimento) }
        )
    } ?: UIDatiPagamentoFreccia(),
    contoValrenex = contoValrenex,
    bollettinoId = id,
    importo = importo,
    dataScadenza = DateUtils.toDate(dataScadenza),
    dataPrenotazione = dataPrenotazione?.let(DateUtils::toDate),
    note = note,
    statoDisposizione = (statoDisposizione?.getValue() ?: stato?.getValue())
        ?.let { runCatching { CDStatoDisposizione.valueOf(it) }.getOrNull() },
    revocabile = revocabile
)

/** The slip for the bank's check: what the form holds. */
fun UIBollettinoFreccia.toFreccia(): Freccia = Freccia(
    contoValrenex = contoValrenex,
    datiBollettino = DatiBollettino(
        cinImporto = datiBollettino?.cinImporto.orEmpty(),
        cinIntermedio = datiBollettino?.cinIntermedio.orEmpty(),
        iban = datiBollettino?.iban.orEmpty(),
        esenzione = datiBollettino?.esenzione.orEmpty(),
        cinComplessivo = datiBollettino?.cinComplessivo.orEmpty(),
        codiceIdentificativo = CodiceIdentificativo(
            datiBollettino?.codiceIdentificativo?.codiceSia.orEmpty(),
            datiBollettino?.codiceIdentificativo?.riferimentoCreditore.orEmpty()
        ),
        divisa = datiBollettino?.divisa ?: "EUR"
    ),
    importo = importo ?: 0.0,
    dataScadenza = (dataScadenza ?: Date()).toOffsetDateTime(),
    revocabile = revocabile,
    id = bollettinoId,
    note = note,
    dataPrenotazione = dataPrenotazione?.toOffsetDateTime()
)

/**
 * Keeps the instant and attaches the offset of the device's zone at that instant. For example,
 * 23:00 UTC on a device at UTC+1 becomes 00:00+01:00.
 */
private fun Date.toOffsetDateTime(): OffsetDateTime = toInstant().atZone(ZoneId.systemDefault()).toOffsetDateTime()

/** The screen's loading (the view model's loading handler) follows [loading]. */
fun BaseViewModel.bindLoading(loading: LiveData<Boolean>) {
    // Any value other than true hides the loading, null included.
    val observer = Observer<Boolean> { if (it == true) showLoading() else hideLoading() }
    // observeForever has no lifecycle owner, so the observer keeps running until it is removed
    // explicitly, even while no screen is shown.
    loading.observeForever(observer)
    // Removing the observer when the view model closes stops the LiveData from holding it past
    // that point. Each call registers a new observer, so binding the same LiveData twice toggles
    // the loading twice.
    addCloseable { loading.removeObserver(observer) }
}
