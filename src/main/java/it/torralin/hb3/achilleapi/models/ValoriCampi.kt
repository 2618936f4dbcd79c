/*
 * Holds one record of personal, residence and document fields exchanged as JSON. Every property is
 * nullable and defaults to null, so any subset of keys can be read. Each @Json name matches its
 * Kotlin property name exactly. generateAdapter = true asks Moshi's code generator to produce a
 * ValoriCampiJsonAdapter. In that adapter, dates map to OffsetDateTime, and cap, capDomicilio and
 * the two Epoch fields map to Int.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ValoriCampi(
  @Json(name = "codiceFicale") val codiceFicale: String? = null,
  @Json(name = "sesso") val sesso: String? = null,
  @Json(name = "dataDiNascita") val dataDiNascita: OffsetDateTime? = null,
  @Json(name = "nazioneDiNascita") val nazioneDiNascita: String? = null,
  @Json(name = "provinciaDiNascita") val provinciaDiNascita: String? = null,
  @Json(name = "comuneDiNascita") val comuneDiNascita: String? = null,
  @Json(name = "nazionalita") val nazionalita: String? = null,
  @Json(name = "tipoDocumento") val tipoDocumento: String? = null,
  @Json(name = "numeroDocumento") val numeroDocumento: String? = null,
  @Json(name = "dataRilascioDocumento") val dataRilascioDocumento: OffsetDateTime? = null,
  @Json(name = "indirizzoDiResidenza") val indirizzoDiResidenza: String? = null,
  @Json(name = "cap") val cap: Int? = null,
  @Json(name = "nomeIntestazione") val nomeIntestazione: String? = null,
  @Json(name = "cognomeIntestazione") val cognomeIntestazione: String? = null,
  @Json(name = "indirizzoDiDomicilio") val indirizzoDiDomicilio: String? = null,
  @Json(name = "capDomicilio") val capDomicilio: Int? = null,
  @Json(name = "provinciaDomicilio") val provinciaDomicilio: String? = null,
  @Json(name = "comuneDomicilio") val comuneDomicilio: String? = null,
  @Json(name = "type") val type: String? = null,
  @Json(name = "dataAperturaRapporto") val dataAperturaRapporto: OffsetDateTime? = null,
  @Json(name = "dataDiNascitaEpoch") val dataDiNascitaEpoch: Int? = null,
  @Json(name = "dataRilascioDocumentoEpoch") val dataRilascioDocumentoEpoch: Int? = null)
