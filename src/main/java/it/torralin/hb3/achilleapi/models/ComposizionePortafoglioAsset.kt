/*
 * Holds one portfolio asset row for Moshi; every field is nullable and defaults to null, so a
 * missing JSON key leaves it null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComposizionePortafoglioAsset(
    @Json(name = "idAsset") val idAsset: String? = null,
    @Json(name = "descrizione") val descrizione: String? = null,
    @Json(name = "controvaloreEuro") val controvaloreEuro: Double? = null,
    @Json(name = "percentuale") val percentuale: Double? = null
)
