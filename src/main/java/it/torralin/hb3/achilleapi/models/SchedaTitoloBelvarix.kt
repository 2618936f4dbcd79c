/*
 * Wraps one optional string read from the JSON key scheda; generated Moshi code reads and writes
 * it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchedaTitoloBelvarix(

    @Json(name = "scheda")
    val scheda: String? = null
)
