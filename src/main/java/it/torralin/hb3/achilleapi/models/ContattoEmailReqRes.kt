/*
 * Describes one email contact entry with a sequence number, address, default flag and label, each
 * nullable and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContattoEmailReqRes(

        @Json(name = "seq")
    val seq: kotlin.Long? = null,

        @Json(name = "indirizzo")
    val indirizzo: kotlin.String? = null,

        @Json(name = "isDefault")
    val isDefault: kotlin.Boolean? = null,

        @Json(name = "etichetta")
    val etichetta: kotlin.String? = null
)
