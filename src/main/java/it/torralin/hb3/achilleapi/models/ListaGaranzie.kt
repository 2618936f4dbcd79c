package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Oggetto che contiene la lista delle garanzie.
 */
@JsonClass(generateAdapter = true)
data class ListaGaranzie(
    @Json(name = "garanzie")
    val garanzie: List<Garanzia>? = null
)
