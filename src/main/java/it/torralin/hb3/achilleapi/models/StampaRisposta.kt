/*
 * Model for a print reply with three optional strings, nomeFile, consensoFornito and
 * consensoNegato, each null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StampaRisposta (

    @Json(name = "nomeFile")
    val nomeFile: kotlin.String? = null,

    @Json(name = "consensoFornito")
    val consensoFornito: kotlin.String? = null,

    @Json(name = "consensoNegato")
    val consensoNegato: kotlin.String? = null

)
