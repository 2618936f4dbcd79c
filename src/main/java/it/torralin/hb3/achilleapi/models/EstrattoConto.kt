/*
 * Moshi model with two nullable lists, datiPdf and datiGrafico, each defaulting to null when its
 * JSON key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstrattoConto(
    @Json(name = "datiPdf")
    val datiPdf: List<DatiPdf>? = null,

    @Json(name = "datiGrafico")
    val datiGrafico: List<DatiGrafico>? = null
)
