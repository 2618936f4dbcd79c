/*
 * Holds an optional token string and an OffsetDateTime timestampScadenza, both defaulting to null;
 * Moshi generates its adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class GeneraTokenSsoHb1RispostaRest(
    @Json(name="token")
    val token: String?=null,
    @Json(name="timestampScadenza")
    val timestampScadenza: OffsetDateTime?=null
)
