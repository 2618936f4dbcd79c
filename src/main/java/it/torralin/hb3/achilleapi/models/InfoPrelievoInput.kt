package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of prelievocardless/infoprelievo (CardlessWithdrawalApi), as PrelievoCardlessRepositoryImpl
 * builds it; shaped like ConfermaGenerazioneInput.
 */
@JsonClass(generateAdapter = true)
data class InfoPrelievoInput(
    @Json(name = "codiceContrattoSelfService")
    val codiceContrattoSelfService: String,
    @Json(name = "rapporto")
    val rapporto: RapportoPrelievoCardless? = null,
    @Json(name = "importo")
    val importo: Double? = null,
)
