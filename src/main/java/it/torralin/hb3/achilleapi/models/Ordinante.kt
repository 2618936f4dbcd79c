package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every field is nullable with a null default, so an empty object yields all nulls.
 */
@s(generateAdapter = true)
data class Ordinante(

    @q(name = "contoValrenex")
    val contoValrenex: Long? = null,

    @q(name = "codiceIban")
    val codiceIban: String? = null,

    @q(name = "ndg")
    val ndg: Long? = null,

    @q(name = "anagrafica")
    val anagrafica: String? = null,

    @q(name = "indirizzo")
    val indirizzo: IndirizzoBelveRa? = null,

    @q(name = "codiceBic")
    val codiceBic: String? = null,

    @q(name = "tipoCarta")
    val tipoCarta: String? = null

)
