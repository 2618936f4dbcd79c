/*
 * Request body holding an optional list of contacts under "contatti".
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContattoMergeReq(
    @Json(name = "contatti") val contatti: List<ContattoReqRes>? = null,
)
