/*
 * Moshi model holding two free-form maps keyed by string and a list of NavBarMenu, each null when
 * its JSON key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriProfilo(
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,
    @Json(name = "widgets")
    val widgets: Map<String, Any>? = null,
    @Json(name = "navBar")
    val navBar: List<NavBarMenu>? = null
)
