/*
 * An immutable row of nine non-null values: three strings, four Int period values and two Double
 * amounts. Its JSON keys equal the property names, and the adapter below requires every one.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RigaSezioneInps(
    @Json(name = "codiceSede") val codiceSede: String,
    @Json(name = "causaleContributo") val causaleContributo: String,
    @Json(name = "matricolaInps") val matricolaInps: String,
    @Json(name = "periodoDaMese") val periodoDaMese: Int,
    @Json(name = "periodoDaAnno") val periodoDaAnno: Int,
    @Json(name = "periodoAMese") val periodoAMese: Int,
    @Json(name = "periodoAAnno") val periodoAAnno: Int,
    @Json(name = "importoDebito") val importoDebito: Double,
    @Json(name = "importoCredito") val importoCredito: Double
)
