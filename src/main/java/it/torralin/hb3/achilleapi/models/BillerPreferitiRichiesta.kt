/*
 * Request body naming a biller by its required codiceBiller, with optional intestazione and
 * informazioniAggiuntive that default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillerPreferitiRichiesta(
    @Json(name = "codiceBiller")
    val codiceBiller: String,
    @Json(name = "intestazione")
    val intestazione: String? = null,
    @Json(name = "informazioniAggiuntive")
    val informazioniAggiuntive: String? = null
)
