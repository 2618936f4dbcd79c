package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Entità che descrive la commissione
 */

@JsonClass(generateAdapter = true)
data class Commissione (

    @Json(name = "tipo")
    val tipo: kotlin.String? = null,

    @Json(name = "importo")
    val importo: kotlin.Double? = null

)
