package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * All four lists default to null, and their elements may be null too.
 */
@s(generateAdapter = true)
data class PosizioneSintetica(
    @q(name = "assetMacroTitolis")
    val assetMacroTitolis: List<Asset?>? = null,
    @q(name = "assetDettaglios")
    val assetDettaglios: List<Asset?>? = null,
    @q(name = "assetTipologias")
    val assetTipologias: List<Asset?>? = null,
    @q(name = "assetSpecificos")
    val assetSpecificos: List<Asset?>? = null
)
