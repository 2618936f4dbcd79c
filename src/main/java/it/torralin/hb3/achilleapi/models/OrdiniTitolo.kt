package it.torralin.hb3.achilleapi.models

import ca.p.a.Json
import ca.p.a.JsonClass

/**
 * Both fields default to null, so an empty JSON object still yields an instance.
 */
@JsonClass(generateAdapter = true)
data class OrdiniTitolo (
    @Json(name = "codiceIsin") val codiceIsin: String? = null,
    @Json(name = "ordini") val ordini: List<Ordine>? = null
)
