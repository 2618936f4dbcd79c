/*
 * Holds the five optional bonifici parameters, each bound by @Json to the JSON key of the same
 * name and defaulting to null, so any of those keys may be absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriBonifici(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "dordedexDestinazioneGiroconto")
    val dordedexDestinazioneGiroconto: List<SaldoRapporto>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,
    @Json(name = "motivazioniPagamento")
    val motivazioniPagamento: List<MotivazionePagamento>? = null,
    @Json(name = "ibanDeposito")
    val ibanDeposito: Map<String, List<RapportoGirofondo>>? = null
)
