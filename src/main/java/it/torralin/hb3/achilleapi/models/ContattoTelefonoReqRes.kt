/*
 * Data class with five nullable properties, each defaulting to null and keyed seq, numero,
 * isDefault, etichetta and dispensaCredenziale; @JsonClass requests a generated Moshi adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContattoTelefonoReqRes(
    @Json(name = "seq") val seq: kotlin.Long? = null,
    @Json(name = "numero") val numero: kotlin.String? = null,
    @Json(name = "isDefault") val isDefault: kotlin.Boolean? = null,
    @Json(name = "etichetta") val etichetta: kotlin.String? = null,
    @Json(name = "dispensaCredenziale") val dispensaCredenziale: kotlin.Boolean? = null
)
