package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property descrizioneIstituto descrizione istituto
 * @property descrizioneFiliale descrizione filiale
 */
@JsonClass(generateAdapter = true)
data class RichestaAutorizzazioneAnatocismo(
  @Json(name = "dordedex")
  val dordedex: List<AnatocismoOggetto>? = null,
  @Json(name = "credenziale")
  val credenziale: CredenzialeDispositiva? = null,
  @Json(name = "descrizioneIstituto")
  val descrizioneIstituto: String? = null,
  @Json(name = "descrizioneFiliale")
  val descrizioneFiliale: String? = null
)
