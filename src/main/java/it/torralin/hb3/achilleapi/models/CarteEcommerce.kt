/*
 * Holds four optional fields, each defaulting to null, mapped to equally named JSON keys by a
 * generated Moshi adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarteEcommerce(
    @Json(name = "cellulare")
    val cellulare: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null,
    @Json(name = "stato")
    val stato: String? = null,
)
