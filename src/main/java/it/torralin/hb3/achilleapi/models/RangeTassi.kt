/*
 * Moshi model of six nullable Double values, tasso1 to tasso6, read from JSON keys of the same
 * names; a missing key leaves the property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RangeTassi(@Json(name = "tasso1") val tasso1: Double? = null,
        @Json(name = "tasso2") val tasso2: Double? = null,
        @Json(name = "tasso3") val tasso3: Double? = null,
        @Json(name = "tasso4") val tasso4: Double? = null,
        @Json(name = "tasso5") val tasso5: Double? = null,
        @Json(name = "tasso6") val tasso6: Double? = null)
