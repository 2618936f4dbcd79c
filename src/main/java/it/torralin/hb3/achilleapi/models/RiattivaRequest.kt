/*
 * Request body with seven optional properties, including two OffsetDateTime timestamps, each
 * defaulting to null and mapped to the JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlin.Suppress("unused")
@JsonClass(
    generateAdapter = true
)
/**
 * Every default is null, so a missing key and an explicit JSON null give the same object.
 */
data class RiattivaRequest (

    @Json(
        name = "funzione"
    )
    val funzione: String? = null,

    @Json(
        name = "credenziale"
    )
    val credenziale: CredenzialeDispositiva? = null,

    @Json(
        name = "codiceDisposizione"
    )
    val codiceDisposizione: String? = null,

    @Json(
        name = "codiceRapporto"
    )
    val codiceRapporto: Long? = null,

    @Json(
        name = "statoDisposizione"
    )
    val statoDisposizione: String? = null,

    @Json(
        name = "dataRiattivazione"
    )
    val dataRiattivazione: java.time.OffsetDateTime? = null,

    @Json(
        name = "dataFineDisposizioneCli"
    )
    val dataFineDisposizioneCli: java.time.OffsetDateTime? = null

)
