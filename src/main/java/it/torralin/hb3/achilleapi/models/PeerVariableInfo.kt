/*
 * Data holder for a name with an Int weight and value, each nullable and null when its JSON key is
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeerVariableInfo(
    @param:Json(name = "name")
    val name: String? = null,

    @param:Json(name = "weight")
    val weight: Int? = null,

    @param:Json(name = "value")
    val value: Int? = null
)
