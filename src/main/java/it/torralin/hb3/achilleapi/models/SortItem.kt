/*
 * Holds two nullable strings, codice and campo, each defaulting to null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortItem (

    @Json(name = "codice")
    val codice: String? = null,

    @Json(name = "campo")
    val campo: String? = null

)
