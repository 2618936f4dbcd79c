/*
 * Wraps a single optional Boolean mapped to the JSON key consenso; null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SelsaZaConsenso(

    @Json(name = "consenso")
    val consenso: Boolean? = null
)
