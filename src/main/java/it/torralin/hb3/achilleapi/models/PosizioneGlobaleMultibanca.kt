package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Posizione globale Multibanca.
 *
 * @property elementiMultibanca Lista degli elementi Multibanca.
 * @property totaleComplessivo Totale complessivo delle posizioni Multibanca.
 * @property dettaglioTotali Dettaglio dei totali.
 * @property abilitaInformazioni Informazioni sull'abilitazione.
 */
@JsonClass(generateAdapter = true)
data class PosizioneGlobaleMultibanca(
  
  /** Elenco degli elementi Multibanca. */
  @Json(name = "elementiMultibanca")
  val elementiMultibanca: List<MultibancaRest>? = null,
  
  /** Totale complessivo delle posizioni Multibanca. */
  @Json(name = "totaleComplessivo")
  val totaleComplessivo: Double? = null,
  
  /** Dettaglio dei totali. */
  @Json(name = "dettaglioTotali")
  val dettaglioTotali: List<DettaglioTotali>? = null,
  
  /** Informazioni relative all'abilitazione. */
  @Json(name = "abilitaInformazioni")
  val abilitaInformazioni: String? = null
  
)
