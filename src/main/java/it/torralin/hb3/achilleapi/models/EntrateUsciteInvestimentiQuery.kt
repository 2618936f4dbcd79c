/*
 * Carries a request body with three optional fields, each null by default, whose JSON key names
 * come from the @Json annotations.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntrateUsciteInvestimentiQuery(


        @Json(name = "set_p1")
    val setP1: kotlin.collections.List<kotlin.String>? = null,

        @Json(name = "isWidget")
    val isWidget: kotlin.Boolean? = null,

        @Json(name = "types")
    val types: kotlin.collections.List<kotlin.Int>? = null

)
