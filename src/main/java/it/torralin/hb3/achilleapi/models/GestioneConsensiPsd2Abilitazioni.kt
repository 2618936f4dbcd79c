/*
 * Wraps an optional list of ConsensoPsd2 under the key consensi, null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GestioneConsensiPsd2Abilitazioni(
    @Json(name="consensi")
    val consensi: List<ConsensoPsd2>?=null
)
