package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * @param panMascherato Numero mascherato della carta
 * @param codiceRapporto Codice rapporto della carta
 */

@JsonClass(generateAdapter = true)
data class RapportoCarte(

    /* Numero mascherato della carta */
    @Json(name = "panMascherato")
    val panMascherato: String? = null,

    /* Codice rapporto della carta */
    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null
)
