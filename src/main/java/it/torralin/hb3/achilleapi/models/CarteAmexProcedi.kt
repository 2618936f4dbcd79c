/*
 * Combines codiceRapporto with a ValoriCampi and a CarteAmexDatiInput, all optional and null by
 * default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarteAmexProcedi(
    @Json(name = "codiceRapporto") val codiceRapporto: String? = null,
    @Json(name = "datiUtente") val datiUtente: ValoriCampi? = null,
    @Json(name = "datiInput") val datiInput: CarteAmexDatiInput? = null
)
