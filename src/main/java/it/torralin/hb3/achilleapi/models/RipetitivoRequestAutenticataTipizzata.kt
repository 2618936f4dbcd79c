/*
 * Models one JSON object of six nullable properties, keyed by the names in the @Json annotations,
 * that RipetitivoRequestAutenticataTipizzataJsonAdapter reads and writes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Every property defaults to null, so a key missing from the input leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class RipetitivoRequestAutenticataTipizzata (
    @Json(name = "funzione") val funzione : String? = null,
    @Json(name = "credenziale") val credenziale : CredenzialeDispositiva? = null,
    @Json(name = "codiceDisposizione") val codiceDisposizione : String? = null,
    @Json(name = "codiceRapporto") val codiceRapporto : Long? = null,
    @Json(name = "statoDisposizione") val statoDisposizione : String? = null,
    @Json(name = "dataRevoca") val dataRevoca : OffsetDateTime? = null
)
