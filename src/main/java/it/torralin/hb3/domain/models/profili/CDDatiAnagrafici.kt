/*
 * Holds a customer's registry data as an immutable DataModel whose fields all default to null, so
 * any subset can be built.
 */
package it.torralin.hb3.domain.models.profili

import app.domain.models.DataModel
import app.profilo.model.CDRapportoAnagrafe
import app.profilo.model.CDTelefonoFisso
import app.profilo.model.RegistryAddress

data class CDDatiAnagrafici (
	val codiceAlias: String? = null,
	val modoAutenticazione: ModoAutenticazione? = null,
	val cellulare: String? = null,
	val email: String? = null,
	val telefonoFisso: CDTelefonoFisso? = null,
	val indirizzoResidenza: RegistryAddress? = null,
	val indirizzoDomicilio: RegistryAddress? = null,
	val dordedex: List<CDRapportoAnagrafe>? = null,

): DataModel {
    
	
	/**
	 * Nested with its own string values, so it is a type apart from the top-level
	 * CDModoAutenticazione.
	 */
	enum class ModoAutenticazione(val value: String) {
		FULL("FULL"),
		LIGHT("LIGHT");

		/**
		 * The empty companion lets extension functions be declared on
		 * ModoAutenticazione.Companion.
		 */
		companion object
	}

}
