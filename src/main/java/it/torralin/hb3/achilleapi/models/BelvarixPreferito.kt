package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param descrizioneTitolo Descrizione titolo
 * @param codiceIsin Codice ISIN del titolo
 * @param mercatoOrdine mercato su cui effettuare eventualmente una compravendita
 * @param mercatoEsterno mercato di riferimento del titolo
 * @param prezzoCorrente Prezzo corrente del titolo con divisa
 * @param titolo Id Titolo
 * @param titoloTrattabile Indica se il titolo può essere trattabile
 */

@JsonClass(generateAdapter = true)
data class BelvarixPreferito (
    @Json(name = "descrizioneTitolo")
    val descrizioneTitolo: String? = null,
    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,
    @Json(name = "mercatoOrdine")
    val mercatoOrdine: String? = null,
    @Json(name = "mercatoEsterno")
    val mercatoEsterno: String? = null,
    @Json(name = "prezzoCorrente")
    val prezzoCorrente: String? = null,
    @Json(name = "titolo")
    val titolo: Long? = null,
    @Json(name = "titoloTrattabile")
    val titoloTrattabile: Boolean? = null
)
