package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
@JsonClass(generateAdapter = true)
public data class ParametriCCard(
        /** Elenco dei dordedex. */
        @Json(name = "dordedex")
        public val dordedex: List<SaldoRapporto>? = null,
        /** Elenco delle carte. */
        @Json(name = "carte")
        public val carte: List<Carte>? = null,
        /** Parametri associati, con valori di tipo qualsiasi. */
        @Json(name = "parametri")
        public val parametri: Map<String, Any>? = null
)
