/*
 * Holds seven optional lists of ParametroDominio entries, each bound by Moshi to a JSON key of the
 * same name, so ParametriDatiPersonaliJsonAdapter can read and write it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter defaults to null, so any key missing from the JSON leaves its property null.
 */
@JsonClass(generateAdapter = true)
data class ParametriDatiPersonali(
    @Json(name = "tipoDocumento")
    val tipoDocumento: List<ParametroDominio>? = null,
    @Json(name = "settoroLavorativo")
    val settoroLavorativo: List<ParametroDominio>? = null,
    @Json(name = "qualificaLavorativa")
    val qualificaLavorativa: List<ParametroDominio>? = null,
    @Json(name = "tipoAttivitaEco")
    val tipoAttivitaEco: List<ParametroDominio>? = null,
    @Json(name = "paese")
    val paese: List<ParametroDominio>? = null,
    @Json(name = "provincia")
    val provincia: List<ParametroDominio>? = null,
    @Json(name = "cap")
    val cap: List<ParametroDominio>? = null
)
