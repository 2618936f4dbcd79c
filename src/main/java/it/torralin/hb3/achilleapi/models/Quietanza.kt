/*
 * Moshi-bound model of seven nullable properties, mixing strings, an OffsetDateTime and a Double,
 * keyed by their JSON names; any key missing from the JSON leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Quietanza(
    @Json(name = "codUffPostale") val codUffPostale: String? = null,
    @Json(name = "sezUffPostale") val sezUffPostale: String? = null,
    @Json(name = "uffVirtuale") val uffVirtuale: String? = null,
    @Json(name = "codStruPag") val codStruPag: String? = null,
    @Json(name = "dataAccettazione") val dataAccettazione: OffsetDateTime? = null,
    @Json(name = "progIncasso") val progIncasso: String? = null,
    @Json(name = "residuo") val residuo: Double? = null
)
