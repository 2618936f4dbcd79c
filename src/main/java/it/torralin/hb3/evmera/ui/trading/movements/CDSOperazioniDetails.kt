/*
 * Turns an executed operation into the eleven label and value rows of its detail screen, always in
 * the same order. Every missing value shows as "-": nullable fields through the Elvis operator,
 * amounts when AmountFormatter.format returns an empty string, and dates through the private day
 * helper. The order state is looked up through translate, under "trading.statoOrdini." followed by
 * the status code.
 */
package it.torralin.hb3.evmera.ui.trading.movements

import app.ui.fragment.util.AmountFormatter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.ordinititoli.orderSideWord
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * One formatter is shared by every call, which works because DateTimeFormatter is immutable.
 */
private val DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/**
 * A null date becomes "-"; any other date is formatted as day/month/year.
 */
private fun OffsetDateTime?.day(): String = this?.format(DAY) ?: "-"

/** The rows of an executed operation's detail, each labelled by [label] from its string resource; the state's word through [translate]. */
fun CDSOperazioni.toDetailActions(label: (Int) -> CharSequence, translate: (String) -> CharSequence): ArrayList<DetailAction> = arrayListOf(
    DetailAction(label(R.string.trading_movimenti_titolo_label), titleDescription ?: "-"),
    DetailAction(label(R.string.trading_movimenti_isin_label), isinCode ?: "-"),
    DetailAction(label(R.string.trading_movimenti_segno_label), orderSide?.let(::orderSideWord) ?: "-"),
    DetailAction(label(R.string.trading_movimenti_quantita_label), executedQuantity?.let { AmountFormatter.formatRaw(it) } ?: "-"),
    DetailAction(label(R.string.trading_movimenti_mercato_label), orderMarket ?: "-"),
    DetailAction(label(R.string.trading_movimenti_prezzo_label), executionPrice?.let { AmountFormatter.formatRaw(it) } ?: "-"),
    DetailAction(label(R.string.trading_movimenti_controvalore_label), AmountFormatter.format(totalAmount).ifEmpty { "-" }),
    DetailAction(label(R.string.trading_movimenti_commissioni_label), AmountFormatter.format(totalCommissions).ifEmpty { "-" }),
    DetailAction(label(R.string.trading_movimenti_data_esecuzione_label), executionDate.day()),
    DetailAction(label(R.string.trading_movimenti_data_valuta_label), valueDate.day()),
    DetailAction(label(R.string.trading_movimenti_stato_label), operationStatus?.let { translate("trading.statoOrdini.$it") } ?: "-"),
)
