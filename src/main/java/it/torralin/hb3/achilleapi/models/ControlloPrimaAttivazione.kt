/*
 * Carries a single optional idRapportoSelezionato, which is null when the JSON omits it or sends
 * null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlloPrimaAttivazione(
    @Json(name = "idRapportoSelezionato") val idRapportoSelezionato: Long? = null
)
