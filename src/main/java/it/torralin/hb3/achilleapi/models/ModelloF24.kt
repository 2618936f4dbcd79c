/*
 * Maps one JSON object, with numbers, text, dates, flags and many nested section objects, onto an
 * immutable Kotlin value for Moshi to read and write. Each property's JSON key is spelled exactly
 * as the property name, so renaming a property leaves the wire format unchanged. Five properties
 * are required and the rest are nullable with null defaults. Moshi has no built-in adapter for
 * OffsetDateTime, so whatever Moshi instance parses this type must register one for the three date
 * fields.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Codegen builds the adapter at compile time. A JSON object missing any of the five non-null keys,
 * or sending null for one, fails with JsonDataException. An absent optional key falls back to its
 * null default. For example, an object with only the five required keys decodes with id, stato and
 * every section left null.
 */
@JsonClass(generateAdapter = true)
data class ModelloF24(
  @Json(name = "codiceRapporto") val codiceRapporto: Long,
  @Json(name = "codiceAzienda") val codiceAzienda: String,
  @Json(name = "codiceCAB") val codiceCAB: String,
  @Json(name = "tipologia") val tipologia: String,
  @Json(name = "contribuente") val contribuente: Contribuente,
  @Json(name = "id") val id: Long? = null,
  @Json(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null,
  @Json(name = "bozza") val bozza: Bozza? = null,
  @Json(name = "inviato") val inviato: Inviato? = null,
  @Json(name = "dataInserimento") val dataInserimento: OffsetDateTime? = null,
  @Json(name = "dataOperazione") val dataOperazione: OffsetDateTime? = null,
  @Json(name = "dataPagamento") val dataPagamento: OffsetDateTime? = null,
  @Json(name = "stato") val stato: String? = null,
  @Json(name = "revocabile") val revocabile: Boolean? = null,
  @Json(name = "saldoFinale") val saldoFinale: Double? = null,
  @Json(name = "idContattoBeneficiario") val idContattoBeneficiario: Long? = null,
  @Json(name = "idOneClickCollegata") val idOneClickCollegata: Long? = null,
  @Json(name = "aggiungiRubrica") val aggiungiRubrica: Boolean? = null,
  @Json(name = "aggiungi1click") val aggiungi1click: Boolean? = null,
  @Json(name = "alias1Click") val alias1Click: String? = null,
  @Json(name = "aggiungiWhitelist") val aggiungiWhitelist: Boolean? = null,
  @Json(name = "erario") val erario: SezioneErario? = null,
  @Json(name = "inps") val inps: SezioneInps? = null,
  @Json(name = "regioni") val regioni: SezioneRegioni? = null,
  @Json(name = "tributiLocali") val tributiLocali: SezioneTributiLocali? = null,
  @Json(name = "entiPrevidenziali") val entiPrevidenziali: SezioneEntiPrevidenziali? = null,
  @Json(name = "inail") val inail: SezioneInail? = null,
  @Json(name = "semplificato") val semplificato: SezioneSemplificato? = null,
  @Json(name = "identificativi") val identificativi: SezioneIdentificativi? = null,
  @Json(name = "accise") val accise: SezioneAccise? = null,
  @Json(name = "iud") val iud: String? = null,
  @Json(name = "campiF24DelegheRB") val campiF24DelegheRB: CampiF24DelegheRB? = null,
  @Json(name = "campiF24SP") val campiF24SP: CampiF24SP? = null,
  @Json(name = "titolarePagamentoDiverso") val titolarePagamentoDiverso: Boolean? = null
)
