package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * strumenti defaults to null, so the payload may omit it.
 */
@s(generateAdapter = true)
data class ParametriGestioneMovimenti(
        @q(name = "strumenti")
        val strumenti: List<ParametriSaldoRapportoDebito>? = null)
