/*
 * Holds a request body of four optional properties, each defaulting to null and serialized under
 * its own name; @JsonClass marks it for a dedicated Moshi adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagamentoRequestRest(
        @Json(name = "funzione") val funzione: String? = null,
        @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
        @Json(name = "codiceRapporto") val codiceRapporto: Long? = null,
        @Json(name = "numElementi") val numElementi: Int? = null
)
