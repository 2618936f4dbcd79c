/*
 * Holds four optional Double? values keyed by their @Json names, each null when missing from the
 * JSON and handled by LimitiOperativiPrelievoCardlessJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LimitiOperativiPrelievoCardless(
    @Json(name = "maxGiornaliero") val maxGiornaliero: Double? = null,
    @Json(name = "maxMensile") val maxMensile: Double? = null,
    @Json(name = "utilizzatoGiornaliero") val utilizzatoGiornaliero: Double? = null,
    @Json(name = "utilizzatoMensile") val utilizzatoMensile: Double? = null
)
