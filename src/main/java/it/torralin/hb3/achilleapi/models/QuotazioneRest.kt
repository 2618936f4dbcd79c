package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *  Quotazione titolo
 *  @param codice  Codice del titolo
 *  @param delay  Ritardo della quotazione
 *  @param source  Fonte della quotazione
 *  @param dato  Dati della quotazione
 */

@JsonClass(generateAdapter =  true)
data class QuotazioneRest(
    @Json(name = "codice")
    val codice: String? = null,

    @Json(name = "delay")
    val delay: String? = null,

    @Json(name = "source")
    val source: String? = null,

    @Json(name = "dato")
    val dato: List<String>? = null
)
