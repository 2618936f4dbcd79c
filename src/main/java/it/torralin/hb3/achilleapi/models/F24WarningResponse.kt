/*
 * Models a JSON object with the optional keys errore, descrizione, datiNonValidi and
 * codiceFiscale, each null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class F24WarningResponse (
    @Json(name = "errore"         ) val errore         : String?       = null,
    @Json(name = "descrizione"    ) val descrizione    : String?       = null,
    @Json(name = "datiNonValidi"  ) val datiNonValidi  : List<String>? = null,
    @Json(name = "codiceFiscale"  ) val codiceFiscale  : String?       = null
)
