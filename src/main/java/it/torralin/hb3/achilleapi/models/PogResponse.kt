/*
 * Data holder for a nullable boolean and a nullable string, both null by default, with a Moshi
 * adapter generated for it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PogResponse(
    @Json(name = "questionarioObbligatorio") val questionarioObbligatorio: Boolean? = null,
    @Json(name = "statoVerifica") val statoVerifica: String? = null
)
