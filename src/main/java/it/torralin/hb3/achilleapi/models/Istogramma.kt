/*
 * Groups a Header, a map from String keys to IstogrammaElemento, and a divisa string, all nullable
 * with null defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Istogramma(
        @Json(name = "header") val header: Header? = null,
        @Json(name = "dati") val dati: Map<String, IstogrammaElemento>? = null,
        @Json(name = "divisa") val divisa: String? = null
)
