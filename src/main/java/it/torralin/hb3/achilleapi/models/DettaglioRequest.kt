/*
 * Wraps two optional nested objects, campiF24SP and campiF24Deleghe, both null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DettaglioRequest(
    @Json(name = "campiF24SP")
    val campiF24SP: RequestSP? = null,
    @Json(name = "campiF24Deleghe")
    val campiF24Deleghe: RequestDeleghe? = null
)
