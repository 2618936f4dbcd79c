/*
 * Wraps one optional codiceFunzione string, null by default, for Moshi's generated JSON
 * conversion.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperazioneEseguita(

    @Json(name = "codiceFunzione")
    val codiceFunzione: String? = null

)
