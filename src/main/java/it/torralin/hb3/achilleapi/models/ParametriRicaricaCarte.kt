package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri ricarica carte
 * Parametri specifici per l'operazione di ricarica di carte
 *
 * @property dordedex Lista dei dordedex
 * @property carte Lista delle carte
 * @property parametri Parametri
 */
@JsonClass(generateAdapter = true)
data class ParametriRicaricaCarte(
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "carte") val carte: List<SaldoCarta>? = null,
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null
)
