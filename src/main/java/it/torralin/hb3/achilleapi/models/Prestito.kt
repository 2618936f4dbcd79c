/*
 * Holds one record exchanged as JSON through Moshi, with about thirty flat properties covering an
 * identifier, status and amount, household details, employment category fields, monthly income and
 * outgoings, a card type, a duration and a purpose. It has no behaviour of its own, only storage,
 * equality and copying from the data class.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prestito(
		@Json(name = "id") val id: Long? = null,
		@Json(name = "codiceRapporto") val codiceRapporto: Long? = null,

		@Json(name = "stato") val stato: String? = null,
		@Json(name = "importo") val importo: Double? = null,

		@Json(name = "statoCivile") val statoCivile: String? = null,
		@Json(name = "regimePatrimoniale") val regimePatrimoniale: String? = null,
		@Json(name = "numeroFamAdulti") val numeroFamAdulti: Int? = null,
		@Json(name = "numeroFigli") val numeroFigli: Int? = null,
		@Json(name = "situazioneAbitativa") val situazioneAbitativa: String? = null,

		@Json(name = "categoriaProfessione") val categoriaProfessione: String? = null,
		@Json(name = "categoriaInattivi") val categoriaInattivi: String? = null,
		@Json(name = "categoriaDipendenti") val categoriaDipendenti: String? = null,
		@Json(name = "categoriaMilitari") val categoriaMilitari: String? = null,
		@Json(name = "categoriaDocenti") val categoriaDocenti: String? = null,
		@Json(name = "categoriaLiberiProfessionisti") val categoriaLiberiProfessionisti: String? = null,
		@Json(name = "categoriaAutonomi") val categoriaAutonomi: String? = null,
		@Json(name = "nomeDatoreLavoro") val nomeDatoreLavoro: String? = null,
		@Json(name = "rapportoDiLavoro") val rapportoDiLavoro: String? = null,
		@Json(name = "annoInizioAttivita") val annoInizioAttivita: String? = null,

		@Json(name = "domiciliazioneStipendio") val domiciliazioneStipendio: String? = null,
		@Json(name = "redditoNettoMensile") val redditoNettoMensile: Double? = null,
		@Json(name = "altriRedditiMensili") val altriRedditiMensili: Double? = null,

		@Json(name = "oneriMensiliCrediti") val oneriMensiliCrediti: Double? = null,
		@Json(name = "oneriMensiliAffitto") val oneriMensiliAffitto: Double? = null,
		@Json(name = "altriImpegniMensili") val altriImpegniMensili: Double? = null,

		@Json(name = "tipoCartaDiCredito") val tipoCartaDiCredito: String? = null,
		@Json(name = "durataPrestito") val durataPrestito: Int? = null,
		@Json(name = "scopoPrestito") val scopoPrestito: String? = null,
		@Json(name = "altroScopoPrestito") val altroScopoPrestito: String? = null
)
