/*
 * Holds two nullable integers and one nullable string, each null when the matching JSON key is
 * missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusElemento(
        @Json(name = "saeAlternativo")
        val saeAlternativo: Int? = null,
        @Json(name = "raeAlternativo")
        val raeAlternativo: Int? = null,
        @Json(name = "indicativoMarketing")
        val indicativoMarketing: String? = null
)
