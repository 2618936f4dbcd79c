/*
 * Holds funzione, a nested CredenzialeDispositiva under credenziale, and the Doubles
 * maxGiornaliero and maxMensile. Each is nullable and defaults to null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VariazioneMassimaliRequestAutenticata(
        @Json(name = "funzione")
        val funzione: String? = null,

        @Json(name = "credenziale")
        val credenziale: CredenzialeDispositiva? = null,

        @Json(name = "maxGiornaliero")
        val maxGiornaliero: Double? = null,

        @Json(name = "maxMensile")
        val maxMensile: Double? = null
)
