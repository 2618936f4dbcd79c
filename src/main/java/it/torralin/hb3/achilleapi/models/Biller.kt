/*
 * Billing entity exchanged as JSON, where every field is optional and defaults to null and each
 * JSON key equals its property name; Moshi locates BillerJsonAdapter for it through @JsonClass.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Biller(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "preferito")
    val preferito: Boolean? = null,
    @Json(name = "intestazione")
    val intestazione: String? = null,
    @Json(name = "codiceBiller")
    val codiceBiller: String? = null,
    @Json(name = "informazioniAggiuntive")
    val informazioniAggiuntive: String? = null,
    @Json(name = "servizi")
    val servizi: String? = null
)
