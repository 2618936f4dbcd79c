/*
 * Data holder for four nullable Int values, workingStatus, family, householding and assets, each
 * defaulting to null, with JSON names equal to the property names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeerVariables(
    @param:Json(name = "workingStatus")
    val workingStatus: Int? = null,

    @param:Json(name = "family")
    val family: Int? = null,

    @param:Json(name = "householding")
    val householding: Int? = null,

    @param:Json(name = "assets")
    val assets: Int? = null
)
