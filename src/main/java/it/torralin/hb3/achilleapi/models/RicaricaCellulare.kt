package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Datagroup contenente i dati della ricarica di carte telefoniche prepagate
 *
 * @property id Identificativo della ricarica cellulare
 * @property bozza [Bozza] Dati della bozza
 * @property inviato [Inviato] Dati dell'invio
 * @property rrn Identificativo RRN dell'operazione
 * @property codiceIstituto Codice istituto
 * @property codiceUtente Codice utente
 * @property codiceRapporto Codice rapporto
 * @property taglioRicarica Importo ricarica
 * @property totaleValrenex Importo totale addebitato
 * @property commissioniServizio Commissioni relative al servizio di ricarica
 * @property commissioniOperazione Commissioni relative alla singola ricarica
 * @property condivisione Dati di condivisione
 * @property dataContabile Data contabile
 * @property dataValuta Data valuta
 * @property numeroCellulare Numero del cellulare a cui accreditare la ricarica prepagata
 * @property idContattoBeneficiario Identificativo del contatto beneficiario
 * @property nomeBeneficiario Nome del beneficiario
 * @property statoRicarica Stato della ricarica
 * @property nomeGestore Nome del gestore telefonico
 * @property codiceSia Codice SIA
 * @property idBozzaCollegata Identificativo della bozza collegata
 * @property annoRrn Anno di riferimento dell'operazione
 * @property dataOraRisposta Data e ora di risposta del sistema
 * @property divisa Divisa in cui l'importo è espresso
 * @property idOperazione Identificativo dell'operazione
 * @property idOneClickCollegata Identificativo dell'operazione *1 click* collegata
 * @property aggiungiRubrica Specifica se richiedere o meno di inserire il *beneficiario a rubrica*
 * @property aggiungi1click Flag che specifica se si desidera inserire la ricarica in lavorazione ad 1click
 * @property alias1click Alias della ricarica cellulare inserita 1click
 * @property aggiungiWhitelist Flag che specifica se si vuole inserire la ricarica in lavorazione alla whitelist
 */
@JsonClass(generateAdapter = true)
data class RicaricaCellulare(
		@Json(name="id")
		val id : Long? = null,
		@Json(name="bozza")
		val bozza : Bozza? = null,
		@Json(name="inviato")
		val inviato : Inviato? = null,
		@Json(name="rrn")
		val rrn : String? = null,
		@Json(name="codiceIstituto")
		val codiceIstituto : Int? = null,
		@Json(name="codiceUtente")
		val codiceUtente : String? = null,
		@Json(name="codiceRapporto")
		val codiceRapporto : Long? = null,
		@Json(name="taglioRicarica")
		val taglioRicarica : Double? = null,
		@Json(name="totaleValrenex")
		val totaleValrenex : Double? = null,
		@Json(name="commissioniServizio")
		val commissioniServizio : Double? = null,
		@Json(name="commissioniOperazione")
		val commissioniOperazione : Double? = null,
		@Json(name="condivisione")
		val condivisione : List<Condivisione>? = null,
		@Json(name="dataContabile")
		val dataContabile : java.time.OffsetDateTime? = null,
		@Json(name="dataValuta")
		val dataValuta : java.time.OffsetDateTime? = null,
		@Json(name="numeroCellulare")
		val numeroCellulare : String? = null,
		@Json(name="idContattoBeneficiario")
		val idContattoBeneficiario : Long? = null,
		@Json(name="nomeBeneficiario")
		val nomeBeneficiario : String? = null,
		@Json(name="statoRicarica")
		val statoRicarica : String? = null,
		@Json(name="nomeGestore")
		val nomeGestore : String? = null,
		@Json(name="codiceSia")
		val codiceSia : String? = null,
		@Json(name="idBozzaCollegata")
		val idBozzaCollegata : Long? = null,
		@Json(name="annoRrn")
		val annoRrn : Int? = null,
		@Json(name="dataOraRisposta")
		val dataOraRisposta : java.time.OffsetDateTime? = null,
		@Json(name="divisa")
		val divisa : String? = null,
		@Json(name="idOperazione")
		val idOperazione : String? = null,
		@Json(name="idOneClickCollegata")
		val idOneClickCollegata : Long? = null,
		@Json(name="aggiungiRubrica")
		val aggiungiRubrica : Boolean? = null,
		@Json(name="aggiungi1click")
		val aggiungi1click : Boolean? = null,
		@Json(name="alias1click")
		val alias1click : String? = null,
		@Json(name="aggiungiWhitelist")
		val aggiungiWhitelist : Boolean? = null
)
