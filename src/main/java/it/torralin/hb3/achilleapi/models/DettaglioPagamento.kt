/*
 * Holds one payment detail read from JSON, where every field is optional and defaults to null;
 * disposizione is untyped, so its content is whatever Moshi's adapter for Any produces.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DettaglioPagamento(

    @Json(name = "idProgressivo") val idProgressivo: Int? = null,

    @Json(name = "tipoDisposizione") val tipoDisposizione: String? = null,

    @Json(name = "disposizione") val disposizione: Any? = null,

    @Json(name = "ripetibile") val ripetibile: Boolean? = null,

    @Json(name = "operazioneOneClick") val operazioneOneClick: Boolean? = null,

    @Json(name = "annullabile") val annullabile: Boolean? = null,

    @Json(name = "menuID") val menuID: String? = null

)
