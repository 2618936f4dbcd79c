package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Posizione globale patrimonio gestito.
 *
 * @property dataElaborazione Data di elaborazione.
 * @property saldoTotale Totale valorizzato.
 * @property mandati Elenco dei mandati che compongono il totale.
 */
@JsonClass(generateAdapter = true)
data class PosizioneGlobalePatrimonioGestito(
  
  /** Data di elaborazione del dato. */
  @Json(name = "dataElaborazione")
  val dataElaborazione: OffsetDateTime? = null,
  
  /** Totale patrimonio gestito. */
  @Json(name = "saldoTotale")
  val saldoTotale: Double? = null,
  
  /** Elenco dei mandati inclusi nel totale. */
  @Json(name = "mandati")
  val mandati: List<DettaglioMandato>? = null
  
)
