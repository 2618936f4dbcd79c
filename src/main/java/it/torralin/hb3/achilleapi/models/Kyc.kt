/*
 * Holds seven optional fields read from and written to JSON through Moshi; each is nullable and
 * defaults to null, so a missing key and an explicit JSON null both end as null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use KycJsonAdapter from this package rather than reflection.
 */
@JsonClass(generateAdapter = true)
data class Kyc (

    @Json(name = "settoreLavorativo")
    val settoreLavorativo: String? = null,

    @Json(name = "tipoAttivitaEco")
    val tipoAttivitaEco: String? = null,

    @Json(name = "qualificaLavorativa")
    val qualificaLavorativa: String? = null,

    @Json(name = "uicPaeseAttivita")
    val uicPaeseAttivita: String? = null,

    @Json(name = "codiceProvinciaAttivita")
    val codiceProvinciaAttivita: String? = null,

    @Json(name = "uicPaesiEsteri")
    val uicPaesiEsteri: Set<String>? = null,

    @Json(name = "personaPoliticamenteEsposta")
    val personaPoliticamenteEsposta: Boolean? = null
)
