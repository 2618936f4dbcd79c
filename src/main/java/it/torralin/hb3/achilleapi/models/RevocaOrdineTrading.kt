/*
 * Groups funzione, credenziale, codiceRapporto, titolo, indicativoTitolo and numeroOrdine. Every
 * property is nullable, defaults to null and is keyed in JSON by its own name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RevocaOrdineTrading(
    @Json(name = "funzione")
    val funzione: String? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null,

    @Json(name = "titolo")
    val titolo: Long? = null,

    @Json(name = "indicativoTitolo")
    val indicativoTitolo: Int? = null,

    @Json(name = "numeroOrdine")
    val numeroOrdine: Long? = null
)
