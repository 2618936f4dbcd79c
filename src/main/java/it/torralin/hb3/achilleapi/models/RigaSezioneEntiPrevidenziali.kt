/*
 * Holds one row of nine required values: three text codes, four Int period fields split into years
 * and months, and two Double amounts. @JsonClass asks Moshi for an adapter, and every @Json name
 * equals its property name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RigaSezioneEntiPrevidenziali(
    @Json(name = "codiceSede") val codiceSede: String,
    @Json(name = "causale") val causale: String,
    @Json(name = "codicePosizione") val codicePosizione: String,
    @Json(name = "periodoDaAnno") val periodoDaAnno: Int,
    @Json(name = "periodoAAnno") val periodoAAnno: Int,
    @Json(name = "periodoDaMese") val periodoDaMese: Int,
    @Json(name = "periodoAMese") val periodoAMese: Int,
    @Json(name = "importoDebito") val importoDebito: Double,
    @Json(name = "importoCredito") val importoCredito: Double
)
