package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Numeric fields are boxed and nullable, so an absent number stays null instead of becoming zero.
 */
@s(generateAdapter = true)
data class RevocaOrdineTrading(
    @q(name = "funzione")
    val funzione: String? = null,

    @q(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @q(name = "codiceRapporto")
    val codiceRapporto: Long? = null,

    @q(name = "titolo")
    val titolo: Long? = null,

    @q(name = "indicativoTitolo")
    val indicativoTitolo: Int? = null,

    @q(name = "numeroOrdine")
    val numeroOrdine: Long? = null
)
