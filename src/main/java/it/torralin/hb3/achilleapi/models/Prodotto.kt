package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Both properties default to null, so either key may be absent.
 */
@s(generateAdapter = true)
data class Prodotto(
    @q(name = "codice") val codice: String? = null,
    @q(name = "descrizione") val descrizione: String? = null
)
