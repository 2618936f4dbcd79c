package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds four optional Double values that each default to null, so any subset of the keys may be
 * absent from JSON and the rest stay null.
 */
@JsonClass(generateAdapter = true)
data class DatiEsecuzioneBollettino
(
    @Json(name = "commissioniAzienda") val commissioniAzienda: Double? = null,
    @Json(name = "costiAggiuntiviBancaposta") val costiAggiuntiviBancaposta: Double? = null,
    @Json(name = "commissioneSuOperazione") val commissioneSuOperazione: Double? = null,
    @Json(name = "importoTotale") val importoTotale: Double? = null
)
