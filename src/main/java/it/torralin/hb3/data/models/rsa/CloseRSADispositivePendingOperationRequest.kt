/*
 * Request body carrying one nullable firma value under the firma key.
 */
package it.torralin.hb3.data.models.rsa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloseRSADispositivePendingOperationRequest(
    @Json(name = "firma")
    val firma: String?
)
