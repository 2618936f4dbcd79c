/*
 * Bundles an optional Dossier list, an optional parameter map and two optional strings,
 * codiceModuloBianco and codiceAllegato; all four default to null and keep their Kotlin names in
 * JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriOrdiniSottoscrizione(
        @Json(name = "contiDossier")
        val contiDossier: kotlin.collections.List<Dossier>? = null,

    @Json(name = "parametri")
        val parametri: kotlin.collections.Map<String, kotlin.Any>? = null,

    @Json(name = "codiceModuloBianco")
        val codiceModuloBianco: String? = null,

    @Json(name = "codiceAllegato")
        val codiceAllegato: String? = null
)
