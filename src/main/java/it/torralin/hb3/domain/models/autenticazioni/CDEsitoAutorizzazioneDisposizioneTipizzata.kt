/*
 * Holds the typed result of authorising a disposition: a state, an optional error code, the
 * device-authentication details taken from the REST model, the disposition as a DataModel and the
 * beneficiary autosave outcome. Every property is nullable and defaults to null, so a flow can
 * fill only what it knows. CDStato repeats the four REST states and adds one more for custom
 * failures. Its companion maps other flows' result names onto these states. Equality, hashing and
 * text form are written by hand over all five properties.
 */
package it.torralin.hb3.domain.models.autenticazioni

import app.domain.models.DataModel
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest.CDInformazioniAutenticazioneDispositivaRest as InformazioniAutenticazioneDispositiva

class CDEsitoAutorizzazioneDisposizioneTipizzata(
    val stato: CDStato? = null,
    val codiceErrore: String? = null,
    val informazioniAutenticazioneDispositiva: InformazioniAutenticazioneDispositiva? = null,
    val disposizione: DataModel? = null,
    val autosaveBeneficiario: CDAutosaveBeneficiario? = null) {

    /**
     * Identifica l'esito dell'operazione di processo di autenticazione di una disposizione
     */
    enum class CDStato(val value: String) {
        oK("OK"),
        cREDENZIALEERRATA("CREDENZIALE_ERRATA"),
        aTTENDERE("ATTENDERE"),
        aCCOUNTBLOCCATO("ACCOUNT_BLOCCATO"),
        /**
         * The wire value CUSTOM_KO differs from the constant name, so lookups must go by value,
         * not name.
         */
        kO("CUSTOM_KO");

        /** The failures, as the tax-deduction transfer's result names them (in the order of the states above). */
        companion object {
            /**
             * These aliases are the existing instances, not new constants. ERROR_TIMEOUT and ERROR
             * are both aTTENDERE, so a when over CDStato cannot tell which flow's name produced a
             * state.
             */
            @JvmField val ERROR_CLIENTCODEERROR = cREDENZIALEERRATA
            @JvmField val ERROR_TIMEOUT = aTTENDERE
            @JvmField val ERROR_SYSTEMERROR = aCCOUNTBLOCCATO
            @JvmField val ERROR_AUTHORIZATIONUNCHAINED = kO
            /** The outcomes the cardless withdrawal's result names for a withdrawal not authorised (kept, booked, in progress, expired). */
            @JvmField val MSALV = kO
            @JvmField val PRDIS = kO
            @JvmField val PRLAV = kO
            @JvmField val PRSCA = kO
            /** The failures as the recurring transfer's result names them. */
            @JvmField val ERROR = aTTENDERE
            @JvmField val KO = kO
            @JvmField val UNAUTHORIZED = cREDENZIALEERRATA
            @JvmField val UNFORESEEN_ERROR = aCCOUNTBLOCCATO
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CDEsitoAutorizzazioneDisposizioneTipizzata) return false

        if (stato != other.stato) return false
        if (codiceErrore != other.codiceErrore) return false
        if (informazioniAutenticazioneDispositiva != other.informazioniAutenticazioneDispositiva) return false
        if (disposizione != other.disposizione) return false
        if (autosaveBeneficiario != other.autosaveBeneficiario) return false

        return true
    }

    override fun hashCode(): Int {
        // A null property hashes to 0 through Kotlin's nullable hashCode. The same five properties
        // that equals compares are combined here.
        var result = stato.hashCode()
        result = 31 * result + codiceErrore.hashCode()
        result = 31 * result + informazioniAutenticazioneDispositiva.hashCode()
        result = 31 * result + disposizione.hashCode()
        result = 31 * result + autosaveBeneficiario.hashCode()
        return result
    }

    override fun toString(): String {
        return "CDEsitoAutorizzazioneDisposizioneTipizzata(stato=$stato, codiceErrore=$codiceErrore, informazioniAutenticazioneDispositiva=$informazioniAutenticazioneDispositiva, disposizione=$disposizione, autosaveBeneficiario=$autosaveBeneficiario)"
    }

}
