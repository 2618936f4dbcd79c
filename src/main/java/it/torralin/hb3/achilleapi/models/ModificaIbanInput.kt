package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties default to null, so an empty JSON object parses.
 */
@JsonClass(generateAdapter = true)
data class ModificaIbanInput(
    @Json(name = "idSessioneChiamante")
    val idSessioneChiamante: String? = null,
    @Json(name = "servizi")
    val servizi: List<ServizioOperativoOutput>? = null,
)
