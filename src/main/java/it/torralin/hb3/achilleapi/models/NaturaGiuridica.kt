/*
 * JSON model for nome, codice and descrizione, each an optional string that defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NaturaGiuridica(

    @Json(name = "nome")
    val nome: String? = null,

    @Json(name = "codice")
    val codice: String? = null,

    @Json(name = "descrizione")
    val descrizione: String? = null
)
