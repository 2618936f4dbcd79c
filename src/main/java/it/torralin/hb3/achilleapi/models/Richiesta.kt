/*
 * Holds one request record as read from JSON. Every property is nullable and defaults to null, so
 * any key may be missing. RichiestaJsonAdapter builds and writes it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Richiesta (
    @Json(name = "id") val id: Long? = null,
    @Json(name = "richiesta") val richiesta: String? = null,
    @Json(name = "dataInoltro") val dataInoltro: OffsetDateTime? = null,
    @Json(name = "dataUltimaModifica") val dataUltimaModifica: OffsetDateTime? = null,
    @Json(name = "statoRichiesta") val statoRichiesta: String? = null,
    @Json(name = "noteCliente") val noteCliente: String? = null,
    @Json(name = "immagine") val immagine: List<ByteArray>? = null,
)
