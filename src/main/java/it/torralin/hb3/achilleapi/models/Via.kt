package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Via
 *
 * @property tipo Tipo della via
 * @property nome Nome della via
 * @property numeroDomicilio Numero di domicilio
 */
@JsonClass(generateAdapter = true)
data class Via(
    @Json(name = "tipo")
    val tipo: String? = null,

    @Json(name = "nome")
    val nome: String? = null,

    @Json(name = "numeroDomicilio")
    val numeroDomicilio: String? = null
)
