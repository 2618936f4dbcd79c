/*
 * Holds six optional fields mapped to same-named JSON keys, mostly strings, with dataDiNascita as
 * OffsetDateTime and isEstero as Boolean. Moshi has no built-in java.time adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class CarteAmexControlloResponse(

    @Json(name = "codiceFiscale")
    val codiceFiscale: String? = null,

    @Json(name = "sesso")
    val sesso: String? = null,

    @Json(name = "dataDiNascita")
    val dataDiNascita: OffsetDateTime? = null,

    @Json(name = "nazioneDiNascita")
    val nazioneDiNascita: String? = null,

    @Json(name = "comuneDiNascita")
    val comuneDiNascita: String? = null,

    @Json(name = "isEstero")
    val isEstero: Boolean? = null
)
