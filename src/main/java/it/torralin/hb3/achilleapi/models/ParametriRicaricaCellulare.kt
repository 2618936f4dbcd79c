package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri ricarica cellulare
 * Parametri specifici per l'operazione di ricarica di cellulari
 *
 * @property dordedex Lista dei dordedex
 * @property parametri Parametri
 */
@JsonClass(generateAdapter = true)
data class ParametriRicaricaCellulare(
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null
)
