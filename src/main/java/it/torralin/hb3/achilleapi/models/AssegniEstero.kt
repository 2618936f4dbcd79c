/*
 * Wraps one optional JSON list of Assegno entries under the key assegni, null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssegniEstero(
    @Json(name = "assegni")
    val assegni: List<Assegno?>? = null
)
