/*
 * Holds the JSON body that MavRevocaRequestAutenticataJsonAdapter reads and writes: three required
 * numeric fields and two optional ones defaulting to null, each under a JSON name equal to its
 * property.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MavRevocaRequestAutenticata(
  @Json(name = "codiceRapporto")
  val codiceRapporto: Long,
  @Json(name = "annoInserimento")
  val annoInserimento: Int,
  @Json(name = "progressivoInserimento")
  val progressivoInserimento: Int,
  @Json(name = "funzione")
  val funzione: String? = null,
  @Json(name = "credenziale")
  val credenziale: CredenzialeDispositiva? = null
)
