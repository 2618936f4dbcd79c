/*
 * Holds OCS data exchanged as JSON under same-named keys: an intestatario string, three
 * OffsetDateTime dates, five Double values including tan and taeg, two Int values and a negozio
 * string. Every property is nullable and defaults to null, so a missing key leaves it null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DatiGeneraliOCS(
    @Json(name = "intestatario") val intestatario: String? = null,
    @Json(name = "dataStipula") val dataStipula: OffsetDateTime? = null,
    @Json(name = "importoStipulato") val importoStipulato: Double? = null,
    @Json(name = "tan") val tan: Double? = null,
    @Json(name = "taeg") val taeg: Double? = null,
    @Json(name = "numeroRate") val numeroRate: Int? = null,
    @Json(name = "importoRata") val importoRata: Double? = null,
    @Json(name = "scadenzaPrimaRata") val scadenzaPrimaRata: OffsetDateTime? = null,
    @Json(name = "scadenzaUltimaRata") val scadenzaUltimaRata: OffsetDateTime? = null,
    @Json(name = "giornoScadenzaRata") val giornoScadenzaRata: Int? = null,
    @Json(name = "speseIstruttoria") val speseIstruttoria: Double? = null,
    @Json(name = "negozio") val negozio: String? = null,
)
