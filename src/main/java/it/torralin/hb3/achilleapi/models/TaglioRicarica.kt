/*
 * Holds five nullable values under the JSON names idTaglio, importo, valuta, commissioni and
 * totaleValrenex, all null by default, for Moshi's generated adapter to read and write.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaglioRicarica (
    @Json(name = "idTaglio")
    val idTaglio: kotlin.Int? = null,
    @Json(name = "importo")
    val importo: kotlin.Double? = null,
    @Json(name = "valuta")
    val valuta: kotlin.String? = null,
    @Json(name = "commissioni")
    val commissioni: kotlin.Double? = null,
    @Json(name = "totaleValrenex")
    val totaleValrenex: kotlin.Double? = null
) {


}
