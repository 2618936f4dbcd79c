/*
 * Holds two optional strings, denominazione and codiceSia, each bound to the JSON key of the same
 * name and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class GestoreTelefonico(
    @Json(
        name = "denominazione"
    )
    public val denominazione: String? = null,
    @Json(
        name = "codiceSia"
    )
    public val codiceSia: String? = null
)
