/*
 * Holds three optional strings, codiceLingua, codiceMoneta and indicativoFornitore, read from JSON
 * keys of the same names and each defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotaStatus(
    @Json(name = "codiceLingua") val codiceLingua: String? = null,
    @Json(name = "codiceMoneta") val codiceMoneta: String? = null,
    @Json(name = "indicativoFornitore") val indicativoFornitore: String? = null
)
