package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
@s(generateAdapter = true)
public data class ParametriCCard(
        /** Elenco dei dordedex. */
        @q(name = "dordedex")
        public val dordedex: List<SaldoRapporto>? = null,
        /** Elenco delle carte. */
        @q(name = "carte")
        public val carte: List<Carte>? = null,
        /** Parametri associati, con valori di tipo qualsiasi. */
        @q(name = "parametri")
        public val parametri: Map<String, Any>? = null
)
