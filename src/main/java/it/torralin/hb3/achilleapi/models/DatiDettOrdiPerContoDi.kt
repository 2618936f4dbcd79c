/*
 * Data model for the details of the ordering party or beneficiary acting on someone's behalf.
 * Every property is optional and defaults to null. The tipo property is read from and written as a
 * one-letter code.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dettaglio dell’ordinate/beneficiario per conto di
 * @param indirizzo Indirizzo e eventuale Localita\'
 */
@JsonClass(generateAdapter = true)
data class DatiDettOrdiPerContoDi (
    @Json(name = "tipo")
    val tipo: Tipo? = null,

    @Json(name = "intestazione")
    val intestazione: String? = null,

    /* Indirizzo e eventuale Localita\' */
    @Json(name = "indirizzo")
    val indirizzo: String? = null,

    @Json(name = "comune")
    val comune: String? = null,

    @Json(name = "cap")
    val cap: String? = null,

    @Json(name = "provincia")
    val provincia: String? = null,

    @Json(name = "paese")
    val paese: String? = null

) {

    /**
     * Values: Ditta,Persona
     */

    enum class Tipo(val value: kotlin.String) {

        /**
         * JSON "D" maps to Ditta; value holds the same code.
         */
        @Json(name = "D")
        Ditta("D"),

        /**
         * JSON "P" maps to Persona; Moshi rejects any other letter when parsing.
         */
        @Json(name = "P")
        Persona("P");

    }
}
