package app.profile.datasource

import app.bank.mobile.data.network.bodyOrThrow
import app.data.datasources.CacheDataSource
import app.evmera.api.ProfileApi
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.DatiAnagrafici
import it.torralin.hb3.achilleapi.models.DisposizioneVirtuale
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.achilleapi.models.ParametriProfilo
import it.torralin.hb3.achilleapi.models.Profilo
import it.torralin.hb3.achilleapi.models.ProfiloAnagrafe
import it.torralin.hb3.achilleapi.models.ProfiloImmaginePersonale
import it.torralin.hb3.achilleapi.models.ProfiloMenu

/**
 * The user's profile (ProfileApi). The institute and the user are read from cacheDataSource on every
 * call; the common headers and queries left null (session, channel, language, device) are added by the
 * client (CommonArgumentsInterceptor).
 */
class ProfiliDataSource(
    val gestioneProfiloApi: ProfileApi,
    val cacheDataSource: CacheDataSource,
) {
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    /** Sends the changed contact details; the answer is the disposition to authorise. */
    suspend fun updateContacts(body: DatiAnagrafici): DisposizioneVirtuale = gestioneProfiloApi.updateProfile(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, body
    ).bodyOrThrow()

    /** Blocks the user's access, with the dispositive credential. */
    suspend fun blockUser(dispositiva: CredenzialeDispositiva): EsitoAutorizzazioneDisposizioneRest =
        gestioneProfiloApi.submitUserBlockAuthorization(
            istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, dispositiva
        ).bodyOrThrow()

    suspend fun getProfileDetail(): ProfiloAnagrafe = gestioneProfiloApi.getProfileRegistry(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    ).bodyOrThrow()

    suspend fun getProfileMenu(): List<ProfiloMenu> = gestioneProfiloApi.getProfileMenuSettings(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    ).bodyOrThrow()

    suspend fun getPersonalDataParameters(): ParametriProfilo = gestioneProfiloApi.getPersonalDataParameters(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    ).bodyOrThrow()

    suspend fun parametriProfili(): ParametriProfilo = gestioneProfiloApi.getProfileParameters(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    ).bodyOrThrow()

    /** The profile; [isPreLogin] asks for the one the backend keeps from the start (daCache). */
    suspend fun getProfile(isPreLogin: Boolean): Profilo = gestioneProfiloApi.getProfile(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, isPreLogin, null,
        null, null, null, null, null
    ).bodyOrThrow()

    /** What blocking the user asks for (the dispositive credential); [manualMode] runs the init (eseguiInit). */
    suspend fun getUserBlockInfo(manualMode: Boolean, debugMode: Boolean?): InformazioniAutenticazioneDispositivaRest =
        gestioneProfiloApi.getAuthenticationInfo(
            istituto, utente, null, null, null, null, null, null, null, null, null, null, manualMode, debugMode,
            null, null, null, null, null
        ).bodyOrThrow()

    suspend fun uploadProfileImage(immagine: ProfiloImmaginePersonale): ProfiloImmaginePersonale =
        gestioneProfiloApi.uploadProfileImage(
            istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, immagine
        ).bodyOrThrow()
}
