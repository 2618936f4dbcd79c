package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields, including none, and readers must handle null for each value. The string given to each
 * annotation repeats the property name; if a property is renamed, that string is what keeps its
 * external key unchanged.
 */
@s(generateAdapter = true)
data class Prestito(
		@q(name = "id") val id: Long? = null,
		@q(name = "codiceRapporto") val codiceRapporto: Long? = null,

		@q(name = "stato") val stato: String? = null,
		@q(name = "importo") val importo: Double? = null,

		@q(name = "statoCivile") val statoCivile: String? = null,
		@q(name = "regimePatrimoniale") val regimePatrimoniale: String? = null,
		@q(name = "numeroFamAdulti") val numeroFamAdulti: Int? = null,
		@q(name = "numeroFigli") val numeroFigli: Int? = null,
		@q(name = "situazioneAbitativa") val situazioneAbitativa: String? = null,

		@q(name = "categoriaProfessione") val categoriaProfessione: String? = null,
		@q(name = "categoriaInattivi") val categoriaInattivi: String? = null,
		@q(name = "categoriaDipendenti") val categoriaDipendenti: String? = null,
		@q(name = "categoriaMilitari") val categoriaMilitari: String? = null,
		@q(name = "categoriaDocenti") val categoriaDocenti: String? = null,
		@q(name = "categoriaLiberiProfessionisti") val categoriaLiberiProfessionisti: String? = null,
		@q(name = "categoriaAutonomi") val categoriaAutonomi: String? = null,
		@q(name = "nomeDatoreLavoro") val nomeDatoreLavoro: String? = null,
		@q(name = "rapportoDiLavoro") val rapportoDiLavoro: String? = null,
		@q(name = "annoInizioAttivita") val annoInizioAttivita: String? = null,

		@q(name = "domiciliazioneStipendio") val domiciliazioneStipendio: String? = null,
		@q(name = "redditoNettoMensile") val redditoNettoMensile: Double? = null,
		@q(name = "altriRedditiMensili") val altriRedditiMensili: Double? = null,

		@q(name = "oneriMensiliCrediti") val oneriMensiliCrediti: Double? = null,
		@q(name = "oneriMensiliAffitto") val oneriMensiliAffitto: Double? = null,
		@q(name = "altriImpegniMensili") val altriImpegniMensili: Double? = null,

		@q(name = "tipoCartaDiCredito") val tipoCartaDiCredito: String? = null,
		@q(name = "durataPrestito") val durataPrestito: Int? = null,
		@q(name = "scopoPrestito") val scopoPrestito: String? = null,
		@q(name = "altroScopoPrestito") val altroScopoPrestito: String? = null
)
