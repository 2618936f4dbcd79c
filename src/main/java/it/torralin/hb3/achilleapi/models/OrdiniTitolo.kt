/*
 * Holds an ISIN code with its list of Ordine entries; both fields default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdiniTitolo (
    @Json(name = "codiceIsin") val codiceIsin: String? = null,
    @Json(name = "ordini") val ordini: List<Ordine>? = null
)
