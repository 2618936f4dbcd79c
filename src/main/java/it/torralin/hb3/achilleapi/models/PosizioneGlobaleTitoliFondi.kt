package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

import java.time.OffsetDateTime

/**
 * PosizioneGlobaleTitoliFondi
 *
 * @property dataElaborazione Data di elaborazione
 * @property mostraAvviso Mostra avviso
 */
@s(generateAdapter = true)
data class PosizioneGlobaleTitoliFondi(
	@q(name = "dataElaborazione")
	val dataElaborazione: OffsetDateTime? = null,
	@q(name = "saldoTotale")
	val saldoTotale: Double? = null,
	@q(name = "titoliFondi")
	val titoliFondi: List<TitoliFondiElemento>? = null,
	@q(name = "mostraAvviso")
	val mostraAvviso: Boolean? = null
)
