/*
 * Moshi-bound model holding three strings (mercato, codice, desc), two OffsetDateTime stamps
 * (data, fixingDate) and seven Double values, all nullable and null by default. Each @Json name
 * equals its property name, so a Kotlin rename alone leaves the JSON key unchanged.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class QuotazioneCambio(
    @Json(name = "mercato") val mercato: String? = null,
    @Json(name = "codice") val codice: String? = null,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "data") val data: OffsetDateTime? = null,
    @Json(name = "valoreMax") val valoreMax: Double? = null,
    @Json(name = "valoreMin") val valoreMin: Double? = null,
    @Json(name = "apertura") val apertura: Double? = null,
    @Json(name = "chiusura") val chiusura: Double? = null,
    @Json(name = "miglioreLettera") val miglioreLettera: Double? = null,
    @Json(name = "miglioreDenaro") val miglioreDenaro: Double? = null,
    @Json(name = "fixing") val fixing: Double? = null,
    @Json(name = "fixingDate") val fixingDate: OffsetDateTime? = null
)
