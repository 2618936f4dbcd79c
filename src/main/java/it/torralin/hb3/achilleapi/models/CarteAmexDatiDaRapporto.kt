/*
 * Carries an opening date and a type string; both default to null, so either JSON key may be
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class CarteAmexDatiDaRapporto (
    @Json(name = "dataApertura") val dataApertura: OffsetDateTime? = null,
    @Json(name = "type") val type: String? = null
)
