package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property defaults to null, so any of these keys may be absent from the payload.
 */
@s(generateAdapter = true)
data class ParametriFreccia(
        @q(name = "dordedex")
        val dordedex: List<SaldoRapporto>? = null,
        @q(name = "parametri")
        val parametri: Map<String, Any>? = null,
        @q(name = "ultimeBozzeFreccia")
        val ultimeBozzeFreccia: List<Freccia>? = null,
        @q(name = "ultimeFreccia")
        val ultimeFreccia: List<Freccia>? = null)
