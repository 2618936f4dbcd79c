/*
 * Groups four Asset lists, each optional and allowing null elements, under distinct JSON keys; a
 * key absent from the input leaves its list null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosizioneSintetica(
    @Json(name = "assetMacroTitolis")
    val assetMacroTitolis: List<Asset?>? = null,
    @Json(name = "assetDettaglios")
    val assetDettaglios: List<Asset?>? = null,
    @Json(name = "assetTipologias")
    val assetTipologias: List<Asset?>? = null,
    @Json(name = "assetSpecificos")
    val assetSpecificos: List<Asset?>? = null
)
