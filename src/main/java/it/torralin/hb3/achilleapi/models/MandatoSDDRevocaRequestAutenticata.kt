/*
 * Moshi-serialisable request body holding funzione, a CredenzialeDispositiva and a MandatoSDD,
 * each nullable and defaulting to null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MandatoSDDRevocaRequestAutenticata(
  @Json(name = "funzione")
  val funzione: String? = null,
  @Json(name = "credenziale")
  val credenziale: CredenzialeDispositiva? = null,
  @Json(name = "mandatoSDD")
  val mandatoSDD: MandatoSDD? = null
)
