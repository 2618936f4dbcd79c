/*
 * Groups a list of FondiDossier entries with two Double values and a String; every property
 * defaults to null, so a missing JSON key yields null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FondiSwitch(
    @Json(name = "fondi") val fondi: List<FondiDossier>? = null,
    @Json(name = "importoMinimoNonPresente") val importoMinimoNonPresente: Double? = null,
    @Json(name = "importoMinimoPresente") val importoMinimoPresente: Double? = null,
    @Json(name = "linkSocietaDiGestione") val linkSocietaDiGestione: String? = null
)
