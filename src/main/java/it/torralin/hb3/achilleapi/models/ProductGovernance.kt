/*
 * Holds six optional string values of a product governance record, read from and written to JSON
 * objects whose keys match the property names, each null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductGovernance(
    @Json(name = "obbligatori")
    val obbligatori: String?= null,

    @Json(name = "obbligatoriFacoltativi")
    val obbligatoriFacoltativi: String?= null,

    @Json(name = "tutti")
    val tutti: String?= null,

    @Json(name = "esito")
    val esito: String?= null,

    @Json(name = "controlli")
    val controlli: String?= null,

    @Json(name = "derogata")
    val derogata: String?= null
)
