/*
 * Holds ordering-party data, such as account numbers, IBAN, BIC, card type and a nested
 * IndirizzoBelveRa address, for Moshi JSON mapping. Every property is nullable and defaults to
 * null when its key is missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ordinante(

    @Json(name = "contoValrenex")
    val contoValrenex: Long? = null,

    @Json(name = "codiceIban")
    val codiceIban: String? = null,

    @Json(name = "ndg")
    val ndg: Long? = null,

    @Json(name = "anagrafica")
    val anagrafica: String? = null,

    @Json(name = "indirizzo")
    val indirizzo: IndirizzoBelveRa? = null,

    @Json(name = "codiceBic")
    val codiceBic: String? = null,

    @Json(name = "tipoCarta")
    val tipoCarta: String? = null

)
