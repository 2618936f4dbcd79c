/*
 * Carries a JSON request body of four properties, all non-null and without defaults, so each must
 * be present when read from JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestSP(
    @Json(name = "annoInserimento") val annoInserimento: Int,
    @Json(name = "progressivoInserimento") val progressivoInserimento: Int,
    @Json(name = "tipologia") val tipologia: String,
    @Json(name = "codiceRapporto") val codiceRapporto: Long,
)
