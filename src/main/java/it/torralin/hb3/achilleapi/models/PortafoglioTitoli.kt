/*
 * Holds a nullable list of Raggruppamento and a nullable double total, both null by default, with
 * a generated Moshi adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PortafoglioTitoli (
    @Json(name = "raggruppamenti")
    val raggruppamenti: List<Raggruppamento>? = null,
    @Json(name = "totale")
    val totale: Double? = null

)
