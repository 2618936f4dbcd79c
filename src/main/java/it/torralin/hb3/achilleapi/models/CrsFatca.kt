/*
 * Holds tax-residence data that CrsFatcaJsonAdapter parses. Every property is nullable and
 * defaults to null, so any JSON key may be missing. Residences and the W-9 document are nested
 * types decoded by their own adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CrsFatca(
    @Json(name = "residenzeFiscali") val residenzeFiscali: List<StatoResidenzaFiscale>? = null,
    @Json(name = "capResidenzaFiscale") val capResidenzaFiscale: String? = null,
    @Json(name = "classificazioneSoggeto") val classificazioneSoggeto: Boolean? = null,
    @Json(name = "ein") val ein: String? = null,
    @Json(name = "ssn") val ssn: String? = null,
    @Json(name = "documentoW9") val documentoW9: DocumentoDatiPersonali? = null,
)
