/*
 * Holds three numeric codes, cae, sae and rae, each paired with a descrizione string, as nullable
 * JSON properties that stay null when missing from the input.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttivitaEconomica(
    @Json(name="cae")
    val cae: Int? = null,
    @Json(name="descrizioneCAE")
    val descrizioneCAE: String? = null,
    @Json(name="sae")
    val sae: Int? = null,
    @Json(name="descrizioneSAE")
    val descrizioneSAE: String? = null,
    @Json(name="rae")
    val rae: Int? = null,
    @Json(name="descrizioneRAE")
    val descrizioneRAE: String? = null
)
