/*
 * Request body carrying codiceFiscale and codicePagamento, both non-null strings, so decoding
 * rejects a payload that lacks either one.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagamentoTributiContoTerziRichiesta(@Json(name = "codiceFiscale") val codiceFiscale: String,
                                               @Json(name = "codicePagamento") val codicePagamento: String)
