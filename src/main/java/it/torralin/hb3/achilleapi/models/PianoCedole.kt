package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Coupon schedule entry.
 */
@JsonClass(generateAdapter = true)
data class PianoCedole(
    @Json(name = "interessiNetti") val interessiNetti: Double? = null,
    @Json(name = "ritenutaFiscale") val ritenutaFiscale: Double? = null,
    @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,
    @Json(name = "tassoCedola") val tassoCedola: Double? = null,
    @Json(name = "statoCedola") val statoCedola: String? = null
)
