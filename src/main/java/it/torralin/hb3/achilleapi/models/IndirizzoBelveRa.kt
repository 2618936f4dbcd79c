/*
 * Holds an address record as a Long id, an Int codiceCap and five String fields, all nullable and
 * defaulting to null, so any key may be missing from the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndirizzoBelveRa (
    @Json(name = "id") val id: Long? = null,
    @Json(name = "via") val via: String? = null,
    @Json(name = "codiceCap") val codiceCap: Int? = null,
    @Json(name = "comune") val comune: String? = null,
    @Json(name = "siglaProvincia") val siglaProvincia: String? = null,
    @Json(name = "codicePaeseDomicilio") val codicePaeseDomicilio: String? = null,
    @Json(name = "codicePaeseResidenza") val codicePaeseResidenza: String? = null
)
