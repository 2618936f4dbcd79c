/*
 * Wraps an optional list of DatiTestataRest entries under the JSON key datiTestata.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestataRest(
    @Json(name = "datiTestata")
    val datiTestata: List<DatiTestataRest>? = null
)
