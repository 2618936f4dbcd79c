package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Rappresenta i dordedex e le relative intestazioni per ogni servizio.
 */
@JsonClass(generateAdapter = true)
data class RapportoPerServizio(
    @Json(name = "codiceCategoria")
    val codiceCategoria: String,
    @Json(name = "codiceRapportoPredefinito")
    val codiceRapportoPredefinito: Long? = null,
    @Json(name = "dordedexAbilitati")
    val dordedexAbilitati: Set<Long>? = null,
    @Json(name = "dordedexIntestazioni")
    val dordedexIntestazioni: Map<String, DatiRapporto>? = null
)
