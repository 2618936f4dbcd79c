/*
 * Holds three optional request fields (funzione, credenziale, idRichiesta), each null unless a
 * value is given.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnnullaRequestFilialeVirtuale(
    @Json(name = "funzione") val funzione: String? = null,
    @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "idRichiesta") val idRichiesta: Long? = null
)
