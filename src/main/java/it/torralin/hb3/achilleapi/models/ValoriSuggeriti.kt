/*
 * Holds five nullable properties read from and written to the JSON keys of the same names; each
 * defaults to null, so a missing key leaves it null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi pairs this class with ValoriSuggeritiJsonAdapter in the same
 * package.
 */
@JsonClass(generateAdapter = true)
data class ValoriSuggeriti(
        @Json(name = "returnCode")
        val returnCode: String? = null,

        @Json(name = "descrizione")
        val descrizione: String? = null,

        @Json(name = "importoDefault")
        val importoDefault: Double? = null,

        @Json(name = "importiSuggeriti")
        val importiSuggeriti: List<Double>? = null,

        @Json(name = "tipoScontrino")
        val tipoScontrino: Int? = null
    ) {
        /**
         * Prints all five properties in declaration order.
         */
        override fun toString() = "ValoriSuggeriti(returnCode=$returnCode, descrizione=$descrizione, importoDefault=$importoDefault, importiSuggeriti=$importiSuggeriti, tipoScontrino=$tipoScontrino)"
    }
