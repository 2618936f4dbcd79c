package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * WebCollaborazioneSSO
 *
 * @property token Token SSO
 *
 * @constructor Contenitore del token WebCollaborationSSO
 */
@JsonClass(generateAdapter = true)
data class WebCollaborationSSO(
    @Json(name = "token") val token: String? = null
)
