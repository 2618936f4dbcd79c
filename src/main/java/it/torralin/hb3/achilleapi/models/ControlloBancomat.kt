/*
 * Holds idRapportoSelezionato, idRichiesta and isDocumentoValido as nullable JSON-mapped values;
 * each defaults to null, so any subset of the keys may appear.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlloBancomat(
    @Json(name = "idRapportoSelezionato") val idRapportoSelezionato: Long? = null,
    @Json(name = "idRichiesta") val idRichiesta: Long? = null,
    @Json(name = "isDocumentoValido") val isDocumentoValido: Boolean? = null
)
