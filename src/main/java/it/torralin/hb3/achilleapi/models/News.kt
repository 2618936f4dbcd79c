/*
 * Models one news entry. idNews has no default, so it is required in the constructor. The other
 * fields, including the nested ExtendedData, default to null when their keys are absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class News(
    @Json(name = "idNews")
    val idNews: String,
    @Json(name = "agenzia")
    val agenzia: String? = null,
    @Json(name = "agDesc")
    val agDesc: String? = null,
    @Json(name = "oggetto")
    val oggetto: String? = null,
    @Json(name = "data")
    val data: String? = null,
    @Json(name = "tipo")
    val tipo: String? = null,
    @Json(name = "extendedData")
    val extendedData: ExtendedData? = null,
    @Json(name = "testo")
    val testo: String? = null,
    @Json(name = "titoli")
    val titoli: String? = null,
    @Json(name = "nprog")
    val nprog: String? = null,
)
