/*
 * Holds five optional fields that Moshi serializes under the names given in @Json; each defaults
 * to null, so a no-argument call is valid.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true asks Moshi for a dedicated adapter class for this type instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class BollettinoRevocaRequest(
    @Json(name = "funzione")
    val funzione: String? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "progressivoInserimento")
    val progressivoInserimento: Int? = null,

    @Json(name = "annoInserimento")
    val annoInserimento: Int? = null,

    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null
)
