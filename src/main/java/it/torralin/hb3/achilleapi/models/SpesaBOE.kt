/*
 * Four nullable properties, each defaulting to null and bound to a JSON key of the same name, so
 * an empty object decodes to an all-null SpesaBOE.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpesaBOE(
    @Json(name = "descrizione")
	val descrizione: String? = null,

    @Json(name = "divisa")
	val divisa: String? = null,

    @Json(name = "importo")
	val importo: Double? = null,

    @Json(name = "controvalore")
	val controvalore: Double? = null
)
