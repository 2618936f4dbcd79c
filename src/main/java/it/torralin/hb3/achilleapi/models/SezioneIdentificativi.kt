package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Descrive la struttura di ritorno dall'API comprendente codice ufficio, codice atto e righe della sezione identificativi
 *
 */
@JsonClass(generateAdapter = true)
data class SezioneIdentificativi(
    @Json(name = "codiceUfficio")
    val codiceUfficio: String? = null,
    @Json(name = "codiceAtto")
    val codiceAtto: Long? = null,
    @Json(name = "righe")
    val righe: List<RigaSezioneIdentificativi>? = null,
)
