package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * strumenti defaults to null, so the payload may omit it.
 */
@s(generateAdapter = true)
data class ParametriGestioneMovimenti(
        @q(name = "strumenti")
        val strumenti: List<ParametriSaldoRapportoDebito>? = null)
