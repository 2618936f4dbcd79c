/*
 * Converts trading orders between the API models and the form's models. The parameters for a
 * security become OrderParameters, and the form's TradingOrder becomes the OrdineTrading sent for
 * checking. toTradingOrder merges the checked OrdineTrading back into the base order. The bank's
 * answer supplies the MiFID, cost and balance fields, while price type, quantities, prices and
 * most dates stay as the form had them. Dates move between OffsetDateTime on the API side and
 * java.util.Date on the form side.
 */
package it.torralin.hb3.evmera.ui.compravenditatitoli

import app.market.model.AccountBalanceParams
import app.market.model.AdvancedOrderParameters
import app.market.model.QuoteOrderParams
import app.trading.order.OrderParameters
import app.trading.order.ProductGovernance2
import app.trading.order.TradingOrder
import it.torralin.hb3.achilleapi.models.OrdineParametri
import it.torralin.hb3.achilleapi.models.OrdineTrading
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Keeps the instant and drops the offset, because a Date holds no zone.
 */
private fun OffsetDateTime.toDate(): Date = Date.from(toInstant())

/**
 * The offset comes from the device's default zone at that instant, so the same Date is sent with
 * different offsets on devices set to different zones.
 */
private fun Date.toOffsetDateTime(): OffsetDateTime = toInstant().atZone(ZoneId.systemDefault()).toOffsetDateTime()

/** The order parameters of a security for a dossier as the form reads them (the Java models' constructors, in their order). */
fun OrdineParametri.toOrderParameters(): OrderParameters = OrderParameters(
    codiceIsin, prezzoLimitato, mercato, null, mercatiSelezione, descTitolo, divisa, saldoTitolo,
    saldoConto?.let { AccountBalanceParams(it.divisa, it.saldo) },
    quotazioni?.let {
        // A null quotazioni gives a null nested object rather than an empty one; the same holds
        // for a null saldoConto or parametriAvanzati.
        QuoteOrderParams(it.varPerc, it.ultimoPrezzo, it.oraUltimoPrezzo, it.volTrade, it.miglioreDenaro, it.miglioreLettera,
            it.volumeMiglioreDenaro, it.volumeMiglioreLettera, it.codiceTitolo)
    },
    parametriAvanzati?.let {
        // validitaDataScadenzaDefault is the only date converted here. A missing divisore, further
        // down, becomes 1.
        AdvancedOrderParameters(it.esecuzioneDefault, it.esecuzione, it.prezzoDefault, it.prezzo, it.prezzoStopCondition,
            it.quantitaDefault, it.quantita, it.validitaDefault, it.validita, it.validitaDataScadenza,
            it.validitaDataScadenzaDefault?.toDate(), it.stopLoss, it.stopConditionDefault, it.stopCondition,
            it.stopOrderForzaPrezzo, it.stopOrderPrezzoDefault)
    },
    visualizzaSchedaTitolo, visualizzaPdfKiid, indicativoTitolo, titolo, mercatiOrdine, sePrezzoLimite,
    controvaloreTitoloSaldoDivisa, aliasContoCollegato, ibanContoCollegato, divisore ?: 1L, tipoTitolo
)

/** The backend's price parameter of a price type (S limited, N at best; the stop types keep their codes). */
private fun parametroPrezzoOf(priceType: String?): String? = when (priceType) {
    // Price types other than these two, such as the stop types, pass through unchanged, and null
    // stays null.
    TipoPrezzo.LIMITATO.value -> "LIMITATO"
    TipoPrezzo.AL_MEGLIO.value -> "AL_MEGLIO"
    else -> priceType
}

/** A choice of the form's lists, or none (the lists' blank entry). */
private fun String?.choice(emptyKey: String): String? = this?.takeIf { it.isNotEmpty() && it != emptyKey }

/** The order as the bank checks it (POST belvarix/controllo). */
fun TradingOrder.toOrdineTrading(emptyKey: String): OrdineTrading {
    // Three price types count as limited. With STOP_LESS_LIMIT, limited is true and prezzoLimite
    // is sent; with AL_MEGLIO, limited is false and prezzoLimite is sent as null even if the form
    // holds one.
    val limited = priceType == TipoPrezzo.LIMITATO.value || priceType == TipoPrezzo.START_BUY_LIMIT.value ||
        priceType == TipoPrezzo.STOP_LESS_LIMIT.value
    // faseOrdine, parametroQuantita and parametroTempo go through choice, so an empty string or
    // the lists' emptyKey is sent as null. For example, a parametroTempo equal to emptyKey arrives
    // as null.
    return OrdineTrading(
        idOrdine = idOrdine, codiceRapporto = codiceRapporto, titolo = titolo, indicativoTitolo = indicativoTitolo,
        codiceIsin = codiceIsin, segnoOrdine = segnoOrdine, mercatoOrdine = mercatoOrdine, quantitaRichiesta = quantitaRichiesta,
        faseOrdine = faseOrdine.choice(emptyKey), ordineLimitato = limited, prezzoLimite = prezzoLimite.takeIf { limited },
        dataFinale = dataFinale?.toOffsetDateTime(), parametroQuantita = parametroQuantita.choice(emptyKey),
        parametroPrezzo = parametroPrezzoOf(priceType), parametroTempo = parametroTempo.choice(emptyKey),
        ordineProssimaGiornata = ordineProssimaGiornata, condizioneStop = condizioneStop, prezzoStop = prezzoStop,
        prezzoStart = prezzoStart, quantitaMinima = quantitaMinima
    )
}

/** [base] as the bank checked it: its id and number, the presumed countervalue, the account's balance, the date, the MiFID outcome. */
fun OrdineTrading.toTradingOrder(base: TradingOrder): TradingOrder = TradingOrder(
    adeguatoAppropriato, adeguatoAppropriatoStringa, classificazioneMifid, base.codiceIsin, base.codiceRapporto, base.collocamento,
    base.condizioneStop, conflittoInteressi, conflittoInteressiStringa, controvalorePresunto, base.dataFinale, base.dataIniziale,
    derogataAdeguatezzaAppropriatezza, divisa, executionOnly, faseOrdine, flagMercatoChiuso, idOrdine, indicativoTitolo, kidKiid,
    mercatoOrdine ?: base.mercatoOrdine, base.negoziazioneContoProprio, base.negoziazioneContoTerzi, numeroOrdine,
    obbligatorioVisionePopupSpese, base.oraLimite, base.ordineLimitato, base.ordineProssimaGiornata, base.parametroPrezzo,
    base.parametroQuantita, base.parametroTempo, pattiChiari, base.prezzoLimite, base.prezzoStart, base.prezzoStop,
    productGovernance?.let { ProductGovernance2(it.obbligatori, it.obbligatoriFacoltativi, it.tutti, it.esito, it.controlli, it.derogata) }, profiloRischio,
    base.quantitaMinima, base.quantitaRichiesta, base.raccomandazione, base.rapportoCC, saldoContoCorrente, base.segnoOrdine,
    titolo, visualizzaSpeseVerificaOrdine, dataOrdine?.toDate(), base.priceType, base.tipoTitolo
)
