/*
 * Holds extra details of a branch read from JSON: coordinates, counts of ATMs, advanced ATMs and
 * kiosks, self-service and virtual flags, and morning and afternoon hours as strings. All
 * properties are nullable with null defaults, so absent keys stay null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiAggiuntiviFiliale(
        @Json(name = "coordinate")
        val coordinate: Coordinate? = null,

        @Json(name = "numeroATM")
        val numeroATM: Int? = null,

        @Json(name = "numeroATMEvoluti")
        val numeroATMEvoluti: Int? = null,

        @Json(name = "numeroChioschi")
        val numeroChioschi: Int? = null,

        @Json(name = "areaSelf")
        val areaSelf: Boolean? = null,

        @Json(name = "orarioMattina")
        val orarioMattina: String? = null,

        @Json(name = "orarioPomeriggio")
        val orarioPomeriggio: String? = null,

        @Json(name = "filialeVirtuale")
        val filialeVirtuale: Boolean? = null )
