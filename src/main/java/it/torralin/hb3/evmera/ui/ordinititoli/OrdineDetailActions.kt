package it.torralin.hb3.evmera.ui.ordinititoli

import app.ui.fragment.util.formatAmount
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.Ordine
import it.torralin.hb3.evmera.ui.compravenditatitoli.TipoPrezzo
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdineDetail
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.BuySellAction
import java.time.format.DateTimeFormatter

/** The detail of an order of the list. */
fun Ordine.toOrdineDetail() = OrdineDetail(
    idOrdine, numeroOrdine, descTitolo, segno, titolo, indicativoTitolo, codiceIsin, controvaloreTotale,
    quantita, stato, mercato, prezzoLimite, data, data, commissioniTotali, speseTotali, prezzoMedioEsecuzione,
    quantitaEseguita, divisa, parametroPrezzo, condizioneStop
)

/** The rows of an order's detail, each with its translated label; the rows without a value are left out. */
fun OrdineDetail.toDetailActions(viewModel: OrdiniTitoliViewModel): ArrayList<BuySellAction> {
    val currency = divisaOrdine ?: "EUR"
    val rows = listOf(
        R.string.ordini_titoli_detail_titolo to descTitolo,
        R.string.ordini_titoli_detail_isin to isin,
        R.string.ordini_titoli_detail_segno to tipologia?.let(::orderSideWord),
        R.string.ordini_titoli_detail_quantita to numeroQuoteAcquisite?.let { "%.0f".format(it) },
        // The form's price-type word: the bank's LIMITATO and AL_MEGLIO are the form's S and N, the stop types keep their codes.
        R.string.ordini_titoli_detail_parametro_prezzo to parametroPrezzo?.let { p ->
            viewModel.translate("trading.lbl.tipoPrezzo." + (TipoPrezzo.entries.find { it.name == p }?.value ?: p))
        },
        R.string.ordini_titoli_detail_prezzo_limite to prezzoLimite?.formatAmount(currency = currency),
        R.string.ordini_titoli_detail_mercato to mercato,
        R.string.ordini_titoli_detail_stato to stato?.let { viewModel.translate("trading.statoOrdini.$it") },
        R.string.ordini_titoli_detail_data to dataContabile?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")),
        R.string.ordini_titoli_detail_quantita_eseguita to quantitaEseguita?.let { "%.0f".format(it) },
        R.string.ordini_titoli_detail_importo to importo?.formatAmount(currency = currency),
    )
    return rows.mapNotNullTo(ArrayList()) { (label, value) ->
        value?.let { BuySellAction(viewModel.getTranslatedString(label), it) }
    }
}

/** An order's sign (V = sell, else buy) as the order detail writes it. */
fun orderSideWord(side: String): String = if (side == "V") "Vendita" else "Acquisto"
