/*
 * Holds four optional JSON properties, each null when absent; @JsonClass(generateAdapter = true)
 * makes Moshi use a generated adapter for it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarteAmexParametri(
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "parametri") val parametri: Map<String, Any>? = null,
    @Json(name = "abilitazioneCampi") val abilitazioneCampi: AbilitazioneCampi? = null,
    @Json(name = "valoriCampi") val valoriCampi: ValoriCampi? = null
)
