/*
 * Declares the profile calls to the bank. Every member suspends except authenticate, which builds
 * a BaseRequest from a function type and the dispositive credentials. The menu, the personal-data
 * parameters and the profile detail come back nullable, so callers must handle a missing answer.
 */
package app.domain.repositories

import app.domain.models.BaseRequest
import app.domain.models.credentials.Credential
import app.profilo.model.CDProfilo
import app.profilo.model.CDProfiloAnagrafe
import app.profilo.model.CDProfiloImmaginePersonale
import app.profilo.model.PersonalDataParameters
import app.profilo.model.ScreenParameters
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest.CDInformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.domain.models.profili.CDDatiAnagrafici
import it.torralin.hb3.domain.models.profili.CDMenuProfilo

/** The user's profile: data, menu, parameters, personal data and image, and the block of the user. */
interface ProfiliRepository {
    suspend fun parametriProfili(): ScreenParameters

    /**
     * Two flags select the request, and isAdv may be null. The result is the authentication
     * information of a dispositive authorisation, not a simple yes or no.
     */
    suspend fun getUserBlockInfo(identificazioneColonka: Boolean, isAdv: Boolean?): CDInformazioniAutenticazioneDispositivaRest

    suspend fun caricaImmaginePersonale(immaginePersonale: CDProfiloImmaginePersonale): CDProfiloImmaginePersonale

    /**
     * Blocking the user takes a credential and returns the outcome of an authorisation, not a
     * plain success flag.
     */
    suspend fun bloccoUtenza(credential: Credential): CDEsitoAutorizzazioneDisposizioneRest

    suspend fun profili(isPreLogin: Boolean): CDProfilo

    suspend fun aggiornaRecapiti(datiAnagrafici: CDDatiAnagrafici): String

    suspend fun getMenuProfilo(): List<CDMenuProfilo>?

    suspend fun parametriDatiPersonali(): PersonalDataParameters?

    suspend fun getDettaglioProfilo(): CDProfiloAnagrafe?

    fun authenticate(authenticationType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest
}
