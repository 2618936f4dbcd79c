package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Outcome of RegistraRichiestaResponse, named like the other outcomes of this API (returnCode and
 * descrizione, as in CheckStato and ConfermaGenerazione). Every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class EsitoOperazione(
    @Json(name = "returnCode")
    val returnCode: String? = null,
    @Json(name = "descrizione")
    val descrizione: String? = null,
)
