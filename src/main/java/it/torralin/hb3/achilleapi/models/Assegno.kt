package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so a JSON object with any subset of these keys,
 * including none, still builds an Assegno.
 */
@JsonClass(generateAdapter = true)
data class Assegno(
  @Json(name = "numero") val numero: String? = null,
  /**
   * Codice dello stato dell'assegno
   */
  @Json(name = "stato") val stato: String? = null,
  /**
   * Descrizione dello stato dell'assegno
   */
  @Json(name = "statoDescrizione") val statoDescrizione: String? = null,
  /**
   * Codice del tipo di valuta
   */
  @Json(name = "divisa") val divisa: String? = null,
  @Json(name = "importo") val importo: Double? = null,
  /**
   * Codice che definisce i possibili blocchi cui e' soggetto l'assegno
   */
  @Json(name = "codiceBlocco") val codiceBlocco: String? = null,
  @Json(name = "descrizioneBlocco") val descrizioneBlocco: String? = null,
  @Json(name = "note") val note: String? = null
)
