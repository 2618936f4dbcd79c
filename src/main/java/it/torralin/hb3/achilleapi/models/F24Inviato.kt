/*
 * Data class that Moshi maps to and from JSON through a generated adapter, with five required
 * properties and an optional inviato that defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class F24Inviato(
    @Json(name = "codiceRapporto") val codiceRapporto: Long,
    @Json(name = "tipologia") val tipologia: String,
    @Json(name = "contribuente") val contribuente: Contribuente,
    @Json(name = "campiF24SP") val campiF24SP: CampiF24SP,
    @Json(name = "campiF24DelegheRB") val campiF24DelegheRB: CampiF24DelegheRB,
    @Json(name = "inviato") val inviato: Inviato? = null,
)
