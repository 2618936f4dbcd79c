/*
 * Converts a card top-up, and its sharing and draft parts, between the bank API's models and the
 * app's domain models. toCDRicaricaCarte builds the domain top-up field by field. It calls
 * toSharings, toBozzaInfo and mapSent for the nested parts. toCondivisioni and toBozza go the
 * other way, through mapCondivisioni and mapBozza.
 */
package app.data.repositories

import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.bozza.BozzaInfo
import app.data.mapping.mapSent
import it.torralin.hb3.achilleapi.models.Bozza
import it.torralin.hb3.achilleapi.models.Condivisione
import it.torralin.hb3.achilleapi.models.RicaricaCarte
import it.torralin.hb3.domain.models.rechargablecard.CDRicaricaCarte
import java.time.OffsetDateTime
import java.util.Date

/* The prepaid card's top-up between the bank's model and the app's (RechargeCardRepositoryImpl). */

fun OffsetDateTime.asDate(): Date = toDate()

/**
 * A null list gives null. Null entries are dropped before mapping, so a list holding only nulls
 * gives an empty list.
 */
fun toCondivisioni(sharing: List<Sharing?>?): List<Condivisione>? = sharing?.filterNotNull()?.mapCondivisioni()

fun toBozza(bozza: BozzaInfo?): Bozza? = bozza.mapBozza()

/** The bank's top-up as the app's; the state by its wire name (NON_AUTORIZZATO, ...). */
fun toCDRicaricaCarte(r: RicaricaCarte?): CDRicaricaCarte? = r?.let {
    // A null top-up gives null. The arguments are positional, so their order must follow the
    // constructor. The state's wire name must match a StatoDisposizione constant exactly, or
    // valueOf throws IllegalArgumentException.
    CDRicaricaCarte(
        it.contoValrenex, it.pan, it.importo, it.tipoCarta, it.id, it.divisa, it.condivisione.toSharings(),
        it.statoDisposizione?.let { stato -> CDRicaricaCarte.StatoDisposizione.valueOf(stato.name) },
        it.dataOraCompilazione?.asDate(), it.dataOraRisposta?.asDate(), it.rrn, it.annoRrn, it.commissioneOperazione,
        it.commissioneServizio, it.totaleValrenex, it.importoResiduo, it.divisaResiduo, it.statoCarta, it.rrnVerifica,
        it.idRichiesta, it.dataOraAutorizzazione?.asDate(), it.stato, it.esito, it.nomeTitolare, it.bozza.toBozzaInfo(),
        mapSent(it.inviato), it.idBozzaCollegata, it.idOneClickCollegata, it.aggiungiRubrica, it.aggiungi1click,
    )
}
