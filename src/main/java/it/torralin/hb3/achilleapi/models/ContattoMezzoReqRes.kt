/*
 * Declares an immutable data class with seven nullable fields that all default to null, each
 * mapped to an explicit JSON key. The @JsonClass annotation tells Moshi to use a dedicated adapter
 * class instead of reflection.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is optional, so a JSON object that lacks any of these keys still parses, and the
 * missing field is left as null.
 */
@JsonClass(generateAdapter = true)
data class ContattoMezzoReqRes(
    @Json(name = "seq")
    val seq: Long? = null,
    @Json(name = "targa")
    val targa: String? = null,
    @Json(name = "tipoMezzo")
    val tipoMezzo: String? = null,
    @Json(name = "provinciaMezzo")
    val provinciaMezzo: String? = null,
    @Json(name = "etichetta")
    val etichetta: String? = null,
    @Json(name = "isDefault")
    val isDefault: Boolean? = null,
    @Json(name = "dispensaCredenziale")
    val dispensaCredenziale: Boolean? = null
)
