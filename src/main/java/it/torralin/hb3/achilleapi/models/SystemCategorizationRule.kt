/*
 * Holds a categorization rule as five integer properties and a definition string, each mapped to
 * the JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so even an empty JSON object parses.
 */
@JsonClass(generateAdapter = true)
data class SystemCategorizationRule (

    @Json(name = "id")
    val id: kotlin.Int? = null,

    @Json(name = "type")
    val type: kotlin.Int? = null,

    @Json(name = "category")
    val category: kotlin.Int? = null,

    @Json(name = "sortOrder")
    val sortOrder: kotlin.Int? = null,

    @Json(name = "location")
    val location: kotlin.Int? = null,

    @Json(name = "definition")
    val definition: kotlin.String? = null
)
