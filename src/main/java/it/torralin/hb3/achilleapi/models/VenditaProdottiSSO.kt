/*
 * Holds an optional token read from and written to JSON key "token".
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VenditaProdottiSSO(

    @Json(name = "token")
    val token: kotlin.String? = null

)
