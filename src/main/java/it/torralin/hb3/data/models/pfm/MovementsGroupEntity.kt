/*
 * Models a JSON object with codiceGruppo, stileCss, icona and causali keys; every property is
 * nullable and defaults to null when absent.
 */
package it.torralin.hb3.data.models.pfm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovementsGroupEntity(
    @Json(name = "codiceGruppo")
    val codiceGruppo: String? = null,
    @Json(name = "stileCss")
    val stileCss: String? = null,
    @Json(name = "icona")
    val icona: String? = null,
    @Json(name = "causali")
    val causali: List<String>? = null
)
