/*
 * Carries five nullable values, each defaulting to null, including a nested QuotazioneIndice. The
 * @Json names are the keys that QuotazioneDettaglioIndiceJsonAdapter reads and writes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuotazioneDettaglioIndice (

    @Json(name = "valoreMax52Sett")
    val valoreMax52Sett: Double? = null,

    @Json(name = "valoreMin52Sett")
    val valoreMin52Sett: Double? = null,

    @Json(name = "quotazione")
    val quotazione: QuotazioneIndice? = null,

    @Json(name = "tipologiaIndice")
    val tipologiaIndice: String? = null,

    @Json(name = "varAssoluta")
    val varAssoluta: Double? = null
)
