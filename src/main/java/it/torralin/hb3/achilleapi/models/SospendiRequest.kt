/*
 * Request model whose fields are all nullable, default to null and map to same-named JSON keys. It
 * includes a nested CredenzialeDispositiva and two OffsetDateTime values.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi ships no adapter for OffsetDateTime, so the Moshi instance used with this class needs one
 * registered for dataInizio and dataFine.
 */
@JsonClass(generateAdapter = true)
data class SospendiRequest (

    @Json(name = "funzione")
    val funzione: String? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "codiceDisposizione")
    val codiceDisposizione: String? = null,

    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null,

    @Json(name = "statoDisposizione")
    val statoDisposizione: String? = null,

    @Json(name = "dataInizio")
    val dataInizio: OffsetDateTime? = null,

    @Json(name = "dataFine")
    val dataFine: OffsetDateTime? = null

)
