/*
 * Holds seven optional values read from JSON, six Double? amounts and one List<String>?, each
 * keyed by its @Json name and left null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses LimitiOperativiJsonAdapter for this class instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class LimitiOperativi(
    @Json(name = "maxGiornaliero") val maxGiornaliero: Double? = null,
    @Json(name = "utilizzatoGiornaliero") val utilizzatoGiornaliero: Double? = null,
    @Json(name = "residuoMaxGiornaliero") val residuoMaxGiornaliero: Double? = null,
    @Json(name = "maxMensile") val maxMensile: Double? = null,
    @Json(name = "utilizzatoMensile") val utilizzatoMensile: Double? = null,
    @Json(name = "residuoMaxMensile") val residuoMaxMensile: Double? = null,
    @Json(name = "serviziSoggetti") val serviziSoggetti: List<String>? = null
)
