/*
 * Holds one widget's JSON fields under keys named like its properties. Every property can be null
 * and defaults to null, and the annotation asks Moshi to generate an adapter for it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Widget(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "nome") val nome: String? = null,
    @Json(name = "ordine") val ordine: Int? = null,
    @Json(name = "box") val box: Int? = null,
    @Json(name = "widgetId") val widgetId: Long? = null,
    @Json(name = "widgetName") val widgetName: String? = null,
    @Json(name = "icona") val icona: String? = null
)
