/*
 * Describes one IBAN contact entry with a sequence number, IBAN, alias, BIC, default flag, label
 * and dispensaCredenziale, all nullable and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContattoIbanReqRes(

        @Json(name = "seq")
    val seq: kotlin.Long? = null,

        @Json(name = "iban")
    val iban: kotlin.String? = null,

        @Json(name = "ibanAlias")
    val ibanAlias: kotlin.String? = null,

        @Json(name = "bic")
    val bic: kotlin.String? = null,

        @Json(name = "isDefault")
    val isDefault: kotlin.Boolean? = null,

        @Json(name = "etichetta")
    val etichetta: kotlin.String? = null,

        @Json(name = "dispensaCredenziale")
    val dispensaCredenziale: kotlin.Boolean? = null
)
