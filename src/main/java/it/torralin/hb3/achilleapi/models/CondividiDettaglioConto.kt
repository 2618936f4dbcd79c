/*
 * emailDestinatario, messaggio and copiaAUtente are non-null with no defaults, so the JSON must
 * supply them; only errore may be absent, and it defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CondividiDettaglioConto(
    @Json(name = "emailDestinatario") val emailDestinatario: String,
    @Json(name = "messaggio") val messaggio: String,
    @Json(name = "copiaAUtente") val copiaAUtente: Boolean,
    @Json(name = "errore") val errore: Errore? = null
)
