package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property defaults to null, so any of these keys may be absent from the payload.
 */
@s(generateAdapter = true)
data class ParametriFondi(
        @q(name = "dordedexFondi")
        val dordedexFondi: List<SaldoRapporto>? = null,
        @q(name = "dordedexSicav")
        val dordedexSicav: List<SaldoRapporto>? = null,
        @q(name = "dordedexCC")
        val dordedexCC: List<SaldoRapporto>? = null,
        @q(name = "parametri")
        val parametri: Map<String, Any>? = null)
