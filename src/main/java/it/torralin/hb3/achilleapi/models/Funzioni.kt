/*
 * Holds an optional set of enabled function names under the JSON key enabledFunctions; it is null
 * when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Funzioni(
        @Json(name = "enabledFunctions")
        val enabledFunctions: Set<String>? = null

)
