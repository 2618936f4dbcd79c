/*
 * Holds a JSON request whose three properties are all nullable and default to null, so an instance
 * can be built with no arguments.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestTipizzataAutenticata(
    @Json(name = "funzione") val funzione: String? = null,
    @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "disposizione") val disposizione: DisposizioneAutenticata? = null
)
