/*
 * Moshi model of five nullable Double values, importo1 to importo5, each under a JSON key of the
 * same name and null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RangeImporti(@Json(name = "importo1") val importo1: Double? = null,
        @Json(name = "importo2") val importo2: Double? = null,
        @Json(name = "importo3") val importo3: Double? = null,
        @Json(name = "importo4") val importo4: Double? = null,
        @Json(name = "importo5") val importo5: Double? = null)
