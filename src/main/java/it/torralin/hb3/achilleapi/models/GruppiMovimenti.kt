/*
 * Holds three optional text fields and an optional list of strings named causali, which
 * GruppiMovimentiJsonAdapter reads and writes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GruppiMovimenti (
    @Json(name="codiceGruppo")
    val codiceGruppo: String? = null,

    @Json(name="stileCss")
    val stileCss: String? = null,

    @Json(name="icona")
    val icona: String? = null,

    @Json(name="causali")
    val causali: List<String>? = null
)
