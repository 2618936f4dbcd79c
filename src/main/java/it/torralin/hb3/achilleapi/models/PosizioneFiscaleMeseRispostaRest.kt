package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Posizione fiscale del mese - risposta strutturata
 *
 * @param codiceFiscale Codice fiscale del cliente
 * @param intestatario Intestatario dichiarazione
 * @param anno Anno di riferimento posizione fiscale
 * @param movimenti Dettaglio movimenti posizione fiscale
 */
@JsonClass(generateAdapter = true)
data class PosizioneFiscaleMeseRispostaRest(
    @Json(name = "codiceFiscale")
    val codiceFiscale: String? = null,

    @Json(name = "intestatario")
    val intestatario: String? = null,

    @Json(name = "anno")
    val anno: Int? = null,

    @Json(name = "movimenti")
    val movimenti: List<PosizioneFiscaleMeseElementoRest>? = null
)
