/*
 * Wraps the login, logout and credential change calls. login and changeCredenziali return what
 * ResponseUtils.handleResponse gives for the call's answer, while logout passes its answer to
 * checkResponse. changeCredenziali takes the user, abi, channel, language and device data from the
 * cache.
 */
package app.mobile.banking.data.datasources.remote

import app.data.utils.ResponseUtils
import app.data.datasources.CacheDataSource
import app.evmera.api.AuthenticationApi
import app.evmera.api.CredentialService
import it.torralin.hb3.achilleapi.models.CambioCredenzialeRequest
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.data.models.OicRequest
import it.torralin.hb3.data.models.OicResponse

/** The login and session calls of [AuthenticationApi]: the answer's body, or the backend's error thrown. */
class AuthenticationDataSource(
    private val authenticationApi: AuthenticationApi,
    private val credentialService: CredentialService,
    private val cacheDataSource: CacheDataSource
) {

    suspend fun login(codiceIstituto: Int, request: OicRequest): OicResponse =
        ResponseUtils.handleResponse(authenticationApi.login(codiceIstituto, request))

    suspend fun logout(codiceIstituto: Int, codiceUtente: String, sessionKey: String?) =
        ResponseUtils.checkResponse(authenticationApi.logout(codiceIstituto, codiceUtente, sessionKey))

    /** Changes the user's credential [codiceCredenziale] (the PIN); the backend's outcome. */
    suspend fun changeCredenziali(codiceCredenziale: String, request: CambioCredenzialeRequest): EsitoAutorizzazioneDisposizioneRest? {
        // Without a cached user code the method throws before any request is built. The same code
        // is then sent in two argument positions.
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        // A missing abi also throws IllegalStateException. A null client id, device id or session
        // key is replaced through orEmpty, so these arguments are never null.
        return ResponseUtils.handleResponse(credentialService.changeCredential(
            codiceCredenziale, cacheDataSource.abi ?: throw IllegalStateException("No session"), user, "", cacheDataSource.channel,
            user, cacheDataSource.language, cacheDataSource.clientId.orEmpty(), "", "", "Android", "",
            cacheDataSource.deviceId.orEmpty(), request, cacheDataSource.sessionKey.orEmpty(), "", "", "", ""
        ))
    }
}
