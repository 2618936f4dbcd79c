/*
 * Holds id, nome, descrizione, data and tipo as optional strings under JSON names of the same
 * spelling. Each defaults to null, so any may be left out.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentoInformativo(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "nome")
    val nome: String? = null,

    @Json(name = "descrizione")
    val descrizione: String? = null,

    @Json(name = "data")
    val data: String? = null,

    @Json(name = "tipo")
    val tipo: String? = null
)
