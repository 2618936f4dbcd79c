package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * @param via Via
 * @param localita Località
 * @param cap CAP
 * @param comune Comune
 * @param provincia Provincia
 */
@s(generateAdapter = true)
data class IndirizzoDatiAnagrafici (
    @q(name = "via")
    val via: Via? = null,

    @q(name = "localita")
    val localita: String? = null,

    @q(name = "cap")
    val cap: Int? = null,

    @q(name = "comune")
    val comune: String? = null,

    @q(name = "provincia")
    val provincia: String? = null
)
