/*
 * Holds a JSON reply with three nullable fields, each null when absent: an untyped binary block, a
 * next-step integer and a nested QR code with a content type and image string.
 */
package it.torralin.hb3.data.models.smartotp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "bloccoDatiBinario")
    val bloccoDatiBinario: Any? = null,

    @Json(name = "passoSuccessivo")
    val passoSuccessivo: Int? = null,

    @Json(name = "qrCode")
    val qrCode: QrCode? = null,

)
{
    @JsonClass(generateAdapter = true)
    data class QrCode(
        @Json(name = "contentType")
        val contentType: String? = null,
        @Json(name = "immagine")
        val immagine: String? = null,
    )
}
