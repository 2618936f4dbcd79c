/*
 * Holds five nullable values, four Doubles and the divisa string, each null by default and mapped
 * by Moshi under its own name; TagliRicaricaCellulare carries a list of these.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaglioRicaricaCellulare (
    @Json(name = "commissioniOperazione")
    val commissioniOperazione: kotlin.Double? = null,
    @Json(name = "commissioniServizio")
    val commissioniServizio: kotlin.Double? = null,
    @Json(name = "divisa")
    val divisa: kotlin.String? = null,
    @Json(name = "importo")
    val importo: kotlin.Double? = null,
    @Json(name = "totaleValrenex")
    val totaleValrenex: kotlin.Double? = null
) {
}
