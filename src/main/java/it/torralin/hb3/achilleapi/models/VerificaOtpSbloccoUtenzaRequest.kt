package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametro verifica OTP per sblocco utenza
 *
 */

@JsonClass(generateAdapter = true)
data class VerificaOtpSbloccoUtenzaRequest(

  @Json(name = "otp")
  val otp: kotlin.String? = null

)
