/*
 * Declares the calls of the mobile payments service. Every suspend call returns a nullable result,
 * so each caller must handle null. Changes of limits, IBANs, activation code, enrolment and
 * deactivation each return a CDDisposizioneVirtuale. authenticate, which does not suspend, pairs a
 * function type with a credential in a BaseRequest.
 */
package app.domain.repositories

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import app.domain.models.jiffy.ImpostazioniRecuperate
import app.domain.models.jiffy.JiffyParameters
import app.domain.models.jiffy.ListaServiziOperativi
import app.domain.models.jiffy.ModificaIbanRequest
import app.domain.models.jiffy.ModificaImpostazioniRequest
import app.domain.models.jiffy.VirtualTransfer
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtuale

/** The mobile payments service (JiffyApi): the user's state, linked accounts, limits and the dispositions that change them. */
interface JiffyRepository {
    /**
     * Takes the new limits as type and value pairs, with the account, instrument, service and
     * session they apply to.
     */
    suspend fun modificaImpostazioni(request: ModificaImpostazioniRequest): CDDisposizioneVirtuale?
    suspend fun controlloModificaIban(request: ModificaIbanRequest): CDDisposizioneVirtuale?
    suspend fun controlloGeneraCodiceAttivazione(code: String): CDDisposizioneVirtuale?
    fun authenticate(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest
    /**
     * The answer keeps its own returnCode and returnMessage beside the list of linked accounts.
     */
    suspend fun listaServiziOperativi(code: String): ListaServiziOperativi?
    suspend fun disattivaUtente(code: String): CDDisposizioneVirtuale?
    suspend fun verificaStatoUtente(): VirtualTransfer?
    suspend fun controlloEnrollmentJiffy(id: Long, code: String): CDDisposizioneVirtuale?
    suspend fun getParametriJiffy(): JiffyParameters?
    suspend fun recuperaImpostazioni(numeroContratto: String, numeroTelefono: String, codiceIstituto: String, codiceUtente: String): ImpostazioniRecuperate?
    fun clear()
}
