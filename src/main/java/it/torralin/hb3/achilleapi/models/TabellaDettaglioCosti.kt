/*
 * JSON model holding one string and one list of nullable strings, both defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabellaDettaglioCosti(
    @Json(name = "dettaglioCosti") val dettaglioCosti: String? = null,
    @Json(name = "dettaglioCostiArray") val dettaglioCostiArray: List<String?>? = null
)
