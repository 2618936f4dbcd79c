/*
 * Six optional Boolean flags, one per JSON key of the same name, each defaulting to null so that a
 * missing key stays distinct from an explicit false.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbilitazioneCampi(
    @Json(name = "codiceFiscale")
    val codiceFiscale: kotlin.Boolean? = null,

    @Json(name = "documenti")
    val documenti: kotlin.Boolean? = null,

    @Json(name = "indirizzoResidenza")
    val indirizzoResidenza: kotlin.Boolean? = null,

    @Json(name = "dataNascita")
    val dataNascita: kotlin.Boolean? = null,

    @Json(name = "sesso")
    val sesso: kotlin.Boolean? = null,

    @Json(name = "cap")
    val cap: kotlin.Boolean? = null,
)
