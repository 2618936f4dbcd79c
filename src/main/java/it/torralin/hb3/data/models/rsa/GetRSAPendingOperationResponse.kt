/*
 * Response holding a nullable payload string and a nullable otp flag read from JSON.
 */
package it.torralin.hb3.data.models.rsa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRSAPendingOperationResponse(
    @Json(name = "payload")
    val payload: String?,
    @Json(name = "otp")
    val otp: Boolean?
)
