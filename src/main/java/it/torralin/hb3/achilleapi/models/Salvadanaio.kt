package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for Salvadanaio object
 */
@JsonClass(generateAdapter = true)
data class Salvadanaio(

    @Json(name = "data")
    val data: List<WidgetGoal>? = null,
)
