package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields default to null, so an empty JSON object, or one with only unknown names, still
 * yields an instance.
 */
@JsonClass(generateAdapter = true)
data class ContribuenteDomicilio(

    /**
     * Specifica il comune in cui e' sito l'indirizzo di domicilio del contribuente
     */
    @Json(name = "comune")
    val comune: String? = null,

    /**
     * Specifica la provincia in cui e' sito l'indirizzo di domicilio del contribuente
     */
    @Json(name = "provincia")
    val provincia: String? = null,

    /**
     * Specifica l'indirizzo di domicilio del contribuente
     */
    @Json(name = "indirizzo")
    val indirizzo: String? = null
)
