/*
 * Holds an optional token string, read from and written to the JSON key "token".
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirmaDocumentiSSO(
        @param:Json(name = "token")
        val token: String? = null,
)
