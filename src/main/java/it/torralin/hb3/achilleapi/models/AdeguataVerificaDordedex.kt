/*
 * Moshi model with an optional Int giorniGracePeriod, Boolean disabilitaDordedex and RapportoADV
 * list dordedexADV, each null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdeguataVerificaDordedex(
    @Json(name = "giorniGracePeriod")
    val giorniGracePeriod: kotlin.Int? = null,

    @Json(name = "disabilitaDordedex")
    val disabilitaDordedex: kotlin.Boolean? = null,

    @Json(name = "dordedexADV")
    val dordedexADV: kotlin.collections.List<RapportoADV>? = null
)
