package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Stato di residenza fiscale
 */
@JsonClass(generateAdapter = true)
data class StatoResidenzaFiscale(

    @Json(name = "uicStato")
    val uicStato: String? = null,
    @Json(name = "tin")
    val tin: String? = null,
    @Json(name = "motivoAssenza")
    val motivoAssenza: String? = null
)
