/*
 * Holds one historical price point (open, high, low, close, several reference prices, volume and
 * turnover) read from JSON whose Italian keys are mapped to English property names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Every property is nullable and defaults to null, so any key may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class DatiStoriciQuotazioneRest(
    @Json(name = "time") val time: Long? = null,
    @Json(name = "data") val date: OffsetDateTime? = null,
    @Json(name = "apertura") val open: Double? = null,
    @Json(name = "massimo") val high: Double? = null,
    @Json(name = "minimo") val low: Double? = null,
    @Json(name = "chiusura") val close: Double? = null,
    @Json(name = "ultimoPrezzo") val lastPrice: Double? = null,
    @Json(name = "prezzoRif") val referencePrice: Double? = null,
    @Json(name = "prezzoUff") val officialPrice: Double? = null,
    @Json(name = "volume") val volume: Int? = null,
    @Json(name = "controvalore") val turnover: Double? = null,
)
