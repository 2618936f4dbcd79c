/*
 * JSON model with three required properties and seven nullable ones that default to null, where
 * periodicita is limited to the nested Periodicita enum.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * fineMese, contoValrenex and idGoal have no defaults, so their keys must be present and non-null
 * when deserializing.
 */
@JsonClass(generateAdapter = true)
data class VersamentoPeriodicoQuery(
		@Json(name = "fineMese")  val fineMese: Boolean,
		@Json(name = "contoValrenex")  val contoValrenex: Long,
		@Json(name = "idGoal")  val idGoal: Long,
		@Json(name = "periodicita")  val periodicita: Periodicita? = null,
		@Json(name = "dataPrimoPagamento")  val dataPrimoPagamento: java.time.OffsetDateTime? = null,
		@Json(name = "giornoSelezionato")  val giornoSelezionato: Int? = null,
		@Json(name = "importo")  val importo: Double? = null,
		@Json(name = "durataPagamento")  val durataPagamento: java.time.OffsetDateTime? = null,
		@Json(name = "credenziale")  val credenziale: CredenzialeDispositiva? = null,
		@Json(name = "idDisposizione")  val idDisposizione: String? = null
) {

  /**
   * 
   *
   * Values: mE
   */
  enum class Periodicita(private val value: String) {
    @Json(name = "ME") mE("ME");
  }
}
