/*
 * Holds eight nullable properties, each defaulting to null: two OffsetDateTime values, three
 * strings, two Long values and a list of strings in stato. Because every property has a default,
 * any of its JSON fields may be absent when CarnetJsonAdapter reads it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Carnet(
    @Json(name = "dataRilascio") val dataRilascio: OffsetDateTime? = null,
    @Json(name = "dataUltimoAggiornamento") val dataUltimoAggiornamento: OffsetDateTime? = null,
    @Json(name = "tipoCarnet") val tipoCarnet: kotlin.String? = null,
    @Json(name = "descrizioneTipoCarnet") val descrizioneTipoCarnet: kotlin.String? = null,
    @Json(name = "divisa") val divisa: kotlin.String? = null,
    @Json(name = "primoAssegno") val primoAssegno: kotlin.Long? = null,
    @Json(name = "ultimoAssegno") val ultimoAssegno: kotlin.Long? = null,
    @Json(name = "stato") val stato: kotlin.collections.List<kotlin.String>? = null
)
