package app.mobile.banking.data.datasources.remote

import app.data.utils.ResponseUtils
import app.evmera.api.AuthenticationApi
import it.torralin.hb3.data.models.OicRequest
import it.torralin.hb3.data.models.OicResponse

/** The login and session calls of [AuthenticationApi]: the answer's body, or the backend's error thrown. */
class AuthenticationDataSource(private val authenticationApi: AuthenticationApi) {

    suspend fun login(codiceIstituto: Int, request: OicRequest): OicResponse =
        ResponseUtils.handleResponse(authenticationApi.login(codiceIstituto, request))

    suspend fun logout(codiceIstituto: Int, codiceUtente: String, sessionKey: String?) =
        ResponseUtils.checkResponse(authenticationApi.logout(codiceIstituto, codiceUtente, sessionKey))
}
