package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * @param tipoVia Tipo di via
 * @param nomeVia Nome della via
 * @param numeroCivico Numero civico
 * @param localita Località
 * @param cap CAP
 * @param comune Comune
 * @param provincea Provincia
 */
@s(generateAdapter = true)
data class IndirizzoDatiPersonali (
    @q(name = "tipoVia")
    val tipoVia: String? = null,

    @q(name = "nomeVia")
    val nomeVia: String? = null,

    @q(name = "numeroCivico")
    val numeroCivico: String? = null,

    @q(name = "localita")
    val localita: String? = null,

    @q(name = "cap")
    val cap: String? = null,

    @q(name = "comune")
    val comune: String? = null,

    @q(name = "provincea")
    val provincea: String? = null
)
