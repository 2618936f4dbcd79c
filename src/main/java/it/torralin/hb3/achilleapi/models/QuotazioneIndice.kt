/*
 * Carries the fields of one QuotazioneIndice as Moshi decodes them from JSON. Every property is
 * nullable and defaults to null, so a key absent from the JSON leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Decoding data as OffsetDateTime requires the Moshi instance to have an adapter for that type.
 */
@JsonClass(generateAdapter = true)
data class QuotazioneIndice(
    @Json(name = "mercato")
    val mercato: String? = null,
    @Json(name = "codice")
    val codice: String? = null,
    @Json(name = "desc")
    val desc: String? = null,
    @Json(name = "data")
    val data: OffsetDateTime? = null,
    @Json(name = "valoreMax")
    val valoreMax: Double? = null,
    @Json(name = "valoreMin")
    val valoreMin: Double? = null,
    @Json(name = "trend")
    val trend: Int? = null,
    @Json(name = "varPerc")
    val varPerc: Double? = null,
    @Json(name = "ultimoPrezzo")
    val ultimoPrezzo: Double? = null,
    @Json(name = "apertura")
    val apertura: Double? = null,
    @Json(name = "chiusura")
    val chiusura: Double? = null
)
