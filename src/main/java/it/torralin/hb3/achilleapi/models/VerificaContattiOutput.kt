package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pojo di output della verifica multicontatto
 *
 */

@JsonClass(generateAdapter = true)
data class VerificaContattiOutput(

  @Json(name = "numeroContratto")
  val numeroContratto: kotlin.String? = null,

  @Json(name = "numeroTelefono")
  val numeroTelefono: kotlin.String? = null,

  @Json(name = "returnCode")
  val returnCode: kotlin.String? = null,

  @Json(name = "returnMessage")
  val returnMessage: kotlin.String? = null,

  @Json(name = "contatti")
  val contatti: kotlin.collections.List<ContattoDaVerificareOutput>? = null

)
