/*
 * Four optional fields, three strings and a Boolean, each null when its key is absent; @JsonClass
 * makes Moshi use a dedicated adapter class.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MotivazionePagamento (
    @Json(name = "naturaMovimento") val naturaMovimento: String? = null,
    @Json(name = "codice") val codice: String? = null,
    @Json(name = "descrizione") val descrizione: String? = null,
    @Json(name = "principale") val principale: Boolean? = null
)
