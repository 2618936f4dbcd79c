package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * iban has no default, so the adapter fails when iban is missing or null.
 */
@JsonClass(generateAdapter = true)
data class ModificaIban(
        @Json(name = "iban")
    val iban: String,
)
