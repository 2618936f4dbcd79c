/*
 * Every property is nullable and defaults to null, so a missing JSON key and an explicit JSON null
 * decode to the same object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeerComparisonCheck(
    @param:Json(name = "peerVariablesInfo")
    val peerVariablesInfo: List<PeerVariableInfo>? = null,

    @param:Json(name = "isFirstAccess")
    val isFirstAccess: Boolean? = null,

    @param:Json(name = "showInfo")
    val showInfo: Boolean? = null
)
