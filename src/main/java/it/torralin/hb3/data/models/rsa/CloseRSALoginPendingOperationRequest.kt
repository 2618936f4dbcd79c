/*
 * Request body pairing a nullable token code and pin, keyed tokencode and pin in JSON.
 */
package it.torralin.hb3.data.models.rsa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloseRSALoginPendingOperationRequest(
    @Json(name = "tokencode")
    val tokenCode: String?,
    @Json(name = "pin")
    val pin: String?
)
