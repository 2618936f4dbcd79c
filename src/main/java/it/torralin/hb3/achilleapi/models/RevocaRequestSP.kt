/*
 * Request body with four optional properties, each defaulting to null and mapped to the JSON key
 * of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlin.Suppress("unused")
@JsonClass(
    generateAdapter = true
)
/**
 * Because every default is null, an absent key and an explicit JSON null both yield null.
 */
data class RevocaRequestSP (

    @Json(
        name = "funzione"
    )
    val funzione: String? = null,

    @Json(
        name = "credenziale"
    )
    val credenziale: CredenzialeDispositiva? = null,

    @Json(
        name = "codiceRapporto"
    )
    val codiceRapporto: Long? = null,

    @Json(
        name = "revocaRequestSP"
    )
    val revocaRequestSP: RequestSP? = null

)
