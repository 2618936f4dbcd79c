/*
 * Holds the inputs for changing settings: a relationship code, an instrument id, a service id, the
 * caller session id and a list of thresholds to change, all optional and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModificaImpostazioniInput(
    @Json(name = "codiceRapporto")
    val codiceRapporto: String? = null,
    @Json(name = "idStrumento")
    val idStrumento: String? = null,
    @Json(name = "idServizio")
    val idServizio: String? = null,
    @Json(name = "idSessioneChiamante")
    val idSessioneChiamante: String? = null,
    @Json(name = "soglie")
    val soglie: List<SogliaDaModificareInput>? = null,
)
