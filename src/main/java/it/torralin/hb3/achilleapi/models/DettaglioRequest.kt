package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Both parts are optional and default to null; either, both or neither may be set.
 */
@s(generateAdapter = true)
data class DettaglioRequest(
    @q(name = "campiF24SP")
    val campiF24SP: RequestSP? = null,
    @q(name = "campiF24Deleghe")
    val campiF24Deleghe: RequestDeleghe? = null
)
