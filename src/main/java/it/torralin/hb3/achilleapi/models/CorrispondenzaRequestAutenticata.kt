/*
 * Groups an optional funzione string, an optional CredenzialeDispositiva and an optional list of
 * Corrispondenza entries, all null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorrispondenzaRequestAutenticata(
    @Json(name = "funzione")
    val funzione: String? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "corrispondenza")
    val corrispondenza: List<Corrispondenza>? = null
)
