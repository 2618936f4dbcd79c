package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so an object missing any or all of these names still
 * deserializes.
 */
@JsonClass(generateAdapter = true)
data class CittadinanzaResidenza(
    /** Tipo di cittadinanza. */
    @Json(name = "tipoCittadinanza")
    val tipoCittadinanza: String? = null,
    /** Codice della cittadinanza. */
    @Json(name = "codiceCittadinanza")
    val codiceCittadinanza: Int? = null,
    /** Codice della residenza. */
    @Json(name = "codiceResidenza")
    val codiceResidenza: Int? = null,
    /** Descrizione della cittadinanza. */
    @Json(name = "descrizioneCittadinanza")
    val descrizioneCittadinanza: String? = null
)
