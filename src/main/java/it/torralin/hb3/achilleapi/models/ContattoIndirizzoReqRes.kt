/*
 * Holds an address as five optional strings, each mapped to a same-named JSON key and null when
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The parameter order fixes the bit order used by its adapter.
 */
@JsonClass(generateAdapter = true)
data class ContattoIndirizzoReqRes(
    @Json(name = "indirizzo") val indirizzo: String? = null,
    @Json(name = "comune") val comune: String? = null,
    @Json(name = "cap") val cap: String? = null,
    @Json(name = "provincia") val provincia: String? = null,
    @Json(name = "paese") val paese: String? = null,
)
