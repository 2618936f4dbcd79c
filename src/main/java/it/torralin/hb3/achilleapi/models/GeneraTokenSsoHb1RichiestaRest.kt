/*
 * Holds two optional values, funzioneIniziale and codiceRapporto, each null unless supplied; Moshi
 * generates its JSON adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneraTokenSsoHb1RichiestaRest(
    @Json(name="funzioneIniziale")
    val funzioneIniziale: String?=null,
    @Json(name="codiceRapporto")
    val codiceRapporto: Long?=null
)
