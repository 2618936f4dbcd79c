/*
 * Holds three optional JSON properties, two strings and a list of strings, each defaulting to null
 * when its name is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class DatiFiscali(
    @Json(
        name = "beneficiario"
    )
    public val beneficiario: String? = null,
    @Json(
        name = "amministratore"
    )
    public val amministratore: String? = null,
    @Json(
        name = "ordinanti"
    )
    public val ordinanti: List<String>? = null
)
