/*
 * Four optional JSON properties mapped to same-named keys: three strings and the Boolean
 * attivazioneP2P, each null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificaStatoUtente(
		@Json(name = "returnCode")  val returnCode: String? = null,
		@Json(name = "returnMessage")  val returnMessage: String? = null,
		@Json(name = "attivazioneP2P")  val attivazioneP2P: Boolean? = null,
  @Json(name = "idSessioneChiamante")  val idSessioneChiamante: String? = null
) {
}
