/*
 * Holds two nullable Double values, uscite and entrate, and a nullable Movimento list, each
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IstogrammaElemento(
        @Json(name = "uscite") val uscite: Double? = null,
        @Json(name = "entrate") val entrate: Double? = null,
        @Json(name = "movimenti") val movimenti: List<Movimento>? = null
)
