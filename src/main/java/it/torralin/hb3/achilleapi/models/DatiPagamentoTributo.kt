/*
 * Models one JSON object of eight optional fields, each defaulting to null, so a missing key
 * leaves null; pagamento nests another model and disposizione holds any JSON value untyped.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiPagamentoTributo(
    @Json(name = "idDisposzione") val idDisposzione: String? = null,
    @Json(name = "statoDisposizione") val statoDisposizione: String? = null,
    @Json(name = "idPagamentoTributo") val idPagamentoTributo: String? = null,
    @Json(name = "tipo") val tipo: String? = null,
    @Json(name = "codicePresaInCarico") val codicePresaInCarico: String? = null,
    @Json(name = "statoTributo") val statoTributo: String? = null,
    @Json(name = "pagamento") val pagamento: PagamentoTributi? = null,
    @Json(name = "disposizione") val disposizione: Any? = null
)
