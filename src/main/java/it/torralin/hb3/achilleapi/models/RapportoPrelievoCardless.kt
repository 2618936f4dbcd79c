package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dati di un rapporto per il prelievo cardless.
 */
@JsonClass(generateAdapter = true)
data class RapportoPrelievoCardless(
    @Json(name = "servizio")
    val servizio: Int? = null,
    @Json(name = "filiale")
    val filiale: Int? = null,
    @Json(name = "conto")
    val conto: Long? = null,
    @Json(name = "intestazione")
    val intestazione: String? = null
)
