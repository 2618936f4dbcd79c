/*
 * Address model for Moshi with five optional strings, each null by default and read from the key
 * in its @Json name, so zip comes from "zip".
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndirizzoSportello (
    @Json(name = "via")
    val via: String? = null,

    @Json(name = "localita")
    val localita: String? = null,

    @Json(name = "zip")
    val zip: String? = null,

    @Json(name = "comune")
    val comune: String? = null,

    @Json(name = "provincia")
    val provincia: String? = null
)
