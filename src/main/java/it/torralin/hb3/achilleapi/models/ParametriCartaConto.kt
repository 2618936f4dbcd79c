/*
 * Moshi model whose four properties are all optional, nullable and null by default, so a JSON
 * object missing any key still decodes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ParametriCartaConto(
        @Json(name = "dordedex")
        public val dordedex: List<SaldoRapporto>? = null,
        @Json(name = "dordedexBeneficiario")
        public val dordedexBeneficiario: List<SaldoRapporto>? = null,
        /** Parametri associati, con valori di tipo qualsiasi. */
        @Json(name = "parametri")
        public val parametri: Map<String, Any>? = null,
        @Json(name = "motivazioniPagamento")
        public val motivazioniPagamento: List<MotivazionePagamento>? = null
)
