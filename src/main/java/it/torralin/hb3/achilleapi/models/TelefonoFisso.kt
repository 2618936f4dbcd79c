/*
 * Moshi JSON model with the same prefisso and numero string fields as Telefono, declared as a
 * separate type.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelefonoFisso (
    @Json(name = "prefisso")
    val prefisso: String? = null,

    @Json(name = "numero")
    val numero: String? = null
)
