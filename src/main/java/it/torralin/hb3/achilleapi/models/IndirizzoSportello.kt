package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable and defaults to null, so each JSON key is optional.
 */
@s(generateAdapter = true)
data class IndirizzoSportello (
    @q(name = "via")
    val via: String? = null,

    @q(name = "localita")
    val localita: String? = null,

    @q(name = "zip")
    val zip: String? = null,

    @q(name = "comune")
    val comune: String? = null,

    @q(name = "provincia")
    val provincia: String? = null
)
