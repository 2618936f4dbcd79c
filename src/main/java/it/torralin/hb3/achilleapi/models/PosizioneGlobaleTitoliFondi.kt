package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * PosizioneGlobaleTitoliFondi
 *
 * @property dataElaborazione Data di elaborazione
 * @property mostraAvviso Mostra avviso
 */
@JsonClass(generateAdapter = true)
data class PosizioneGlobaleTitoliFondi(
	@Json(name = "dataElaborazione")
	val dataElaborazione: OffsetDateTime? = null,
	@Json(name = "saldoTotale")
	val saldoTotale: Double? = null,
	@Json(name = "titoliFondi")
	val titoliFondi: List<TitoliFondiElemento>? = null,
	@Json(name = "mostraAvviso")
	val mostraAvviso: Boolean? = null
)
