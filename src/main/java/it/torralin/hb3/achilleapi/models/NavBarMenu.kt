/*
 * JSON model with optional id and label strings, a nullable abilitato flag and a nullable list of
 * funzioni strings.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NavBarMenu(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "label")
    val label: String? = null,

    @Json(name = "abilitato")
    val abilitato: Boolean? = null,

    @Json(name = "funzioni")
    val funzioni: List<String>? = null
)
