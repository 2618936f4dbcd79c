/*
 * JSON model whose codiceContrattoSelfService and codiceRapporto are required and non-null, while
 * rapporto, ndg, importo and tipoScontrino are optional and default to null when their keys are
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfermaGenerazioneInput(
    @Json(name = "codiceContrattoSelfService")
    val codiceContrattoSelfService: String,
    @Json(name = "codiceRapporto")
    val codiceRapporto: Long,
    @Json(name = "rapporto")
    val rapporto: RapportoPrelievoCardless? = null,
    @Json(name = "ndg")
    val ndg: Long? = null,
    @Json(name = "importo")
    val importo: Double? = null,
    @Json(name = "tipoScontrino")
    val tipoScontrino: Int? = null
)
