/*
 * Holds a JSON object with SaldoRapporto entries, PrimaAttivazioneModel entries and a free-form
 * parametri map, each nullable and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriPrimaAttivazioneBancomat(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "listaPan")
    val listaPan: List<PrimaAttivazioneModel>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,
)
