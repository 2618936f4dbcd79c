/*
 * Holds one optional profiloRischio string, which Moshi reads and writes as JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PattiChiari(
    @Json(name = "profiloRischio")
    val profiloRischio: String? = null
)
