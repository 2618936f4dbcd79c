/*
 * Holds one optional list of ParametriSaldoRapportoDebito under the JSON name strumenti, which is
 * null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriGestioneMovimenti(
        @Json(name = "strumenti")
        val strumenti: List<ParametriSaldoRapportoDebito>? = null)
