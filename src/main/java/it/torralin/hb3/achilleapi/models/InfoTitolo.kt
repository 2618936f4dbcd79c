package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Informazioni sul titolo
 *
 * @param codice Codice del titolo
 * @param descrizioneBreve Nome breve del titolo
 * @param descrizione Nome esteso del titolo
 */
@JsonClass(generateAdapter = true)
data class InfoTitolo(@Json(name = "codice")
    val codice: Int? = null,
    @Json(name = "descrizioneBreve")
    val descrizioneBreve: String? = null,
    @Json(name = "descrizione")
    val descrizione: String? = null)
