package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Posizione globale liquidità.
 *
 * @property dataElaborazione Data di elaborazione.
 * @property saldoTotale Saldo totale.
 * @property dordedex Dordedex inclusi nel totale.
 * @property mostraAvviso Indica se mostrare un avviso.
 */
@JsonClass(generateAdapter = true)
data class PosizioneGlobaleLiquidita(
  
  /** Data di elaborazione della posizione globale. */
  @Json(name = "dataElaborazione")
  val dataElaborazione: OffsetDateTime? = null,
  
  /** Saldo totale. */
  @Json(name = "saldoTotale")
  val saldoTotale: Double? = null,
  
  /** Lista dei dordedex che compongono il totale. */
  @Json(name = "dordedex")
  val dordedex: List<LiquiditaElemento>? = null,
  
  /** Indica se visualizzare un avviso. */
  @Json(name = "mostraAvviso")
  val mostraAvviso: Boolean? = null
  
)
