package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pojo per richiesta di verifica contatti
 *
 */

@JsonClass(generateAdapter = true)
data class VerificaContattiInput(

  @Json(name = "idSessioneChiamante")
  val idSessioneChiamante: kotlin.String? = null,

  @Json(name = "contatti")
  val contatti: kotlin.collections.List<ContattoDaVerificareInput>? = null

)
