/*
 * Status model with six nullable properties, all defaulting to null, read and written by
 * SmsStatusJsonAdapter under JSON keys equal to the property names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsStatus(
    @Json(name = "cellulare")
    val cellulare: String? = null,
    @Json(name = "prefisso")
    val prefisso: String? = null,
    @Json(name = "notificaSpese")
    val notificaSpese: Boolean? = null,
    @Json(name = "importo")
    val importo: Double? = null,
    @Json(name = "divisa")
    val divisa: String? = null,
    @Json(name = "status")
    val status: Boolean? = null
)
