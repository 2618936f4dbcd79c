package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Oggetto per la lista delle divise
 */
@JsonClass(generateAdapter = true)
data class ElencoDivise(
    @Json(name = "prefissoLabel")
    val prefissoLabel: String? = null,

    @Json(name = "divise")
    val divise: List<DivisaPaese>? = null
)
