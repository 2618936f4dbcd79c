/*
 * Holds the optional name and phone number of a verified contact; either is null when omitted.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContattoDaVerificareOutput(

        @Json(name = "nominativo")
    val nominativo: kotlin.String? = null,

        @Json(name = "numeroTelefono")
    val numeroTelefono: kotlin.String? = null
)
