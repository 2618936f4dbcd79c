/*
 * Request body holding a funzione string, a CredenzialeDispositiva and a Freccia; every property
 * is optional and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrecciaRevocaRequestAutenticata(
        @Json(name = "funzione")
        val funzione: String? = null,
        @Json(name = "credenziale")
        val credenziale: CredenzialeDispositiva? = null,
        @Json(name = "freccia")
        val freccia: Freccia? = null

)
