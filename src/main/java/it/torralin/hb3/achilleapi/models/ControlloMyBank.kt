package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * contoValrenex is a required number; token and condivisione default to null.
 */
@JsonClass(generateAdapter = true)
data class ControlloMyBank(
    @Json(name = "contoValrenex") val contoValrenex: Long,
    @Json(name = "token") val token: String? = null,
    @Json(name = "condivisione") val condivisione: List<Condivisione>? = null
)
