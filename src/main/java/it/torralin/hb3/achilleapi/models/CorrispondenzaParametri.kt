/*
 * Carries a free-form parameter map and a condizioniTrasparenza string, both optional and null by
 * default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorrispondenzaParametri(

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,

    @Json(name = "condizioniTrasparenza")
    val condizioniTrasparenza: String? = null
)
