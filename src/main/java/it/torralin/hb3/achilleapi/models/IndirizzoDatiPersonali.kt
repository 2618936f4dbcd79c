package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param tipoVia Tipo di via
 * @param nomeVia Nome della via
 * @param numeroCivico Numero civico
 * @param localita Località
 * @param cap CAP
 * @param comune Comune
 * @param provincea Provincia
 */
@JsonClass(generateAdapter = true)
data class IndirizzoDatiPersonali (
    @Json(name = "tipoVia")
    val tipoVia: String? = null,

    @Json(name = "nomeVia")
    val nomeVia: String? = null,

    @Json(name = "numeroCivico")
    val numeroCivico: String? = null,

    @Json(name = "localita")
    val localita: String? = null,

    @Json(name = "cap")
    val cap: String? = null,

    @Json(name = "comune")
    val comune: String? = null,

    @Json(name = "provincea")
    val provincea: String? = null
)
