/*
 * Holds an operation record of seven optional fields, all null by default: an OffsetDateTime, two
 * Double amounts and four strings. Its generated adapter needs an OffsetDateTime adapter
 * registered on Moshi, because Moshi has no built-in one.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Operazione(

    @Json(name = "dataTransazione")
    val dataTransazione: OffsetDateTime? = null,

    @Json(name = "esercente")
    val esercente: String? = null,

    @Json(name = "stato")
    val stato: String? = null,

    @Json(name = "importo")
    val importo: Double? = null,

    @Json(name = "transazione")
    val transazione: String? = null,

    @Json(name = "importoValuta")
    val importoValuta: Double? = null,

    @Json(name = "valuta")
    val valuta: String? = null,

)
