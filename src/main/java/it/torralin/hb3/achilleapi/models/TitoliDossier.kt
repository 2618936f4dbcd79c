/*
 * Holds the JSON fields descrizione and rapporto as strings and listaTitoli as a list of
 * TitoloScadenza, each nullable and null when the key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitoliDossier(
    @Json(name = "descrizione")
    val descrizione: String? = null,
    @Json(name = "rapporto")
    val rapporto: String? = null,
    @Json(name = "listaTitoli")
    val listaTitoli: List<TitoloScadenza>? = null,
)
