package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a missing key decodes the same as an explicit JSON null.
 */
@JsonClass(generateAdapter = true)
data class ParametriPrimaAttivazioneBancomat(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "listaPan")
    val listaPan: List<PrimaAttivazioneModel>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null
)
