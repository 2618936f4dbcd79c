package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property defaults to null, so a key absent from the JSON leaves the matching property
 * null.
 */
@s(generateAdapter = true)
public data class ParametriCartaConto(
        @q(name = "dordedex")
        public val dordedex: List<SaldoRapporto>? = null,
        @q(name = "dordedexBeneficiario")
        public val dordedexBeneficiario: List<SaldoRapporto>? = null,
        /** Parametri associati, con valori di tipo qualsiasi. */
        @q(name = "parametri")
        public val parametri: Map<String, Any>? = null,
        @q(name = "motivazioniPagamento")
        public val motivazioniPagamento: List<MotivazionePagamento>? = null
)
