package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contiene dati relativi alle preferenze per il controllo anatocismo
 */
@JsonClass(generateAdapter = true)
data class ControlloAnatocismoRisposta (

    @Json(name = "idDisposizione") val idDisposizione: String? = null,

    @Json(name = "preferenze") val preferenze: List<AnatocismoOggetto>? = null
    
)
