package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param titoli (type: List<TitoliAmministrati>)
 */
@JsonClass(generateAdapter = true)
data class TitoliAmministratiDossier(
    @Json(name = "titoli")
    val titoli: List<TitoliAmministrati>? = null
)
