/*
 * Request body with a single optional alias, which stays null when the JSON omits it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModificaAliasReq (

    /**
     * **Non obbligatorio**
     */
    @Json(name = "alias")
    val alias: String? = null

)
