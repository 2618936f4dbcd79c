/*
 * Holds the JSON fields rapporto (Long), codiceRapportoFormattatoPerTipo (String) and three Double
 * values, controvalore, utilePerditaEuro and utilePerditaPercentuale, each nullable and null when
 * the key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitoliFondiElemento(
    @Json(name = "rapporto")
    val rapporto: Long? = null,
    @Json(name = "codiceRapportoFormattatoPerTipo")
    val codiceRapportoFormattatoPerTipo: String? = null,
    @Json(name = "controvalore")
    val controvalore: Double? = null,
    @Json(name = "utilePerditaEuro")
    val utilePerditaEuro: Double? = null,
    @Json(name = "utilePerditaPercentuale")
    val utilePerditaPercentuale: Double? = null,
)
