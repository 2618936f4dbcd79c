package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param via Via
 * @param localita Località
 * @param cap CAP
 * @param comune Comune
 * @param provincia Provincia
 */
@JsonClass(generateAdapter = true)
data class IndirizzoDatiAnagrafici (
    @Json(name = "via")
    val via: Via? = null,

    @Json(name = "localita")
    val localita: String? = null,

    @Json(name = "cap")
    val cap: Int? = null,

    @Json(name = "comune")
    val comune: String? = null,

    @Json(name = "provincia")
    val provincia: String? = null
)
