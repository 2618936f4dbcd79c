package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Datagroup contenente i dati della ricarica di carte telefoniche prepagate
 *
 * @property codiceRapporto Codice rapporto
 * @property taglioRicarica Importo ricarica
 * @property numeroCellulare Numero del cellulare a cui accreditare la ricarica prepagata
 * @property codiceSia Codice SIA
 * @property id Identificativo della ricarica cellulare
 * @property condivisione Dati di condivisione
 * @property idContattoBeneficiario Identificativo del contatto beneficiario
 * @property nomeBeneficiario Nome del beneficiario della ricarica
 * @property idBozzaCollegata Identificativo della bozza collegata
 * @property idOneClickCollegata Identificativo dell'operazione *1 click* collegata
 * @property aggiungiRubrica Specifica se richiedere o meno di inserire il *beneficiario a rubrica*
 * @property aggiungi1click Flag che specifica se si desidera inserire la ricarica in lavorazione ad 1click
 * @property alias1Click Alias della ricarica cellulare inserita 1click
 * @property aggiungiWhitelist Flag che specifica se si vuole inserire la ricarica in lavorazione alla whitelist
 */
@JsonClass(generateAdapter = true)
data class RicaricaCellulareBozzaControlloRichiesta (

	@Json(name = "codiceRapporto")
	val codiceRapporto : Long,

	@Json(name = "taglioRicarica")
	val taglioRicarica : Double,

	@Json(name = "numeroCellulare")
	val numeroCellulare : String,

	@Json(name = "codiceSia")
	val codiceSia : String,

	@Json(name = "id")
	val id : Long? = null,

	@Json(name = "condivisione")
	val condivisione : List<Condivisione>? = null,

	@Json(name = "idContattoBeneficiario")
	val idContattoBeneficiario : Long? = null,

	@Json(name = "nomeBeneficiario")
	val nomeBeneficiario : String? = null,

	@Json(name = "idBozzaCollegata")
	val idBozzaCollegata : Long? = null,

	@Json(name = "idOneClickCollegata")
	val idOneClickCollegata : Long? = null,

	@Json(name = "aggiungiRubrica")
	val aggiungiRubrica : Boolean? = null,

	@Json(name = "aggiungi1click")
	val aggiungi1click : Boolean? = null,

	@Json(name = "alias1Click")
	val alias1Click : String? = null,

	@Json(name = "aggiungiWhitelist")
	val aggiungiWhitelist : Boolean? = null
)
