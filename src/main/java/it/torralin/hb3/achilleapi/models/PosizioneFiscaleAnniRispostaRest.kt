/*
 * Immutable Moshi model: two nullable strings and a nullable list of per-year elements, all
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosizioneFiscaleAnniRispostaRest(
    @Json(name="codiceFiscale") val codiceFiscale: String? = null,
    @Json(name="intestatario") val intestatario: String? = null,
    @Json(name="anni") val anni: List<PosizioneFiscaleAnniElementoRest>? = null
)
