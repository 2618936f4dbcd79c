/*
 * Request model with three optional properties that all default to null: codiceRapporto as a Long,
 * plus codiceFiscale and codicePagamento as strings, each keyed by its own name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagamentoTributiControlloRichiesta(@Json(name = "codiceRapporto") val codiceRapporto: Long? = null,
                                              @Json(name = "codiceFiscale") val codiceFiscale: String? = null,
                                              @Json(name = "codicePagamento") val codicePagamento: String? = null)
