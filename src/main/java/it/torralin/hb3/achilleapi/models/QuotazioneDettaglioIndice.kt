package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * All properties default to null, so missing keys give null fields rather than errors.
 */
@s(generateAdapter = true)
data class QuotazioneDettaglioIndice (

    @q(name = "valoreMax52Sett")
    val valoreMax52Sett: Double? = null,

    @q(name = "valoreMin52Sett")
    val valoreMin52Sett: Double? = null,

    @q(name = "quotazione")
    val quotazione: QuotazioneIndice? = null,

    @q(name = "tipologiaIndice")
    val tipologiaIndice: String? = null,

    @q(name = "varAssoluta")
    val varAssoluta: Double? = null
)
