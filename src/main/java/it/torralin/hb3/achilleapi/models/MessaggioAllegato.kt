package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Allegato nel messaggio
 *
 * @param id id dell'allegato
 */
@JsonClass(generateAdapter = true)
data class MessaggioAllegato(
    @Json(name = "contentType")
    val contentType: kotlin.String? = null,
    @Json(name = "id")
    val id: kotlin.Long? = null,
    @Json(name = "data")
    val `data`: kotlin.String? = null,
    @Json(name = "dimensione")
    val dimensione: kotlin.Int? = null,
    @Json(name = "height")
    val height: kotlin.Int? = null,
    @Json(name = "name")
    val name: kotlin.String? = null,
    @Json(name = "width")
    val width: kotlin.Int? = null
)
