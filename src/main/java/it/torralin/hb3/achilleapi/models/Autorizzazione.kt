/*
 * Carries five properties bound to same-named JSON keys, each nullable and defaulting to null, so
 * an object containing any subset of those keys still deserializes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Autorizzazione (
    @Json(name = "dataRicarica")
    val dataRicarica: OffsetDateTime? = null,

    @Json(name = "esercente")
    val esercente: String? = null,

    @Json(name = "stato")
    val stato: String? = null,

    @Json(name = "importo")
    val importo: Double? = null,

    @Json(name = "transazione")
    val transazione: String? = null
)
