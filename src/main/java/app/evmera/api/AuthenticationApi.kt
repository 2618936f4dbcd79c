package app.evmera.api

import it.torralin.hb3.data.models.OicRequest
import it.torralin.hb3.data.models.OicResponse
import it.torralin.hb3.data.models.ValidateResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Login and session API.
 * The login exchanges the user's credentials (OicRequest) for a token (OicResponse) whose value is the
 * SESSION_KEY of every later call; a refused login answers 401 with a ValidateResponse (esito KO).
 * The common headers and queries are added by the client's interceptor.
 */
interface AuthenticationApi {

    @POST("public/{codiceIstituto}/login")
    suspend fun login(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Body request: OicRequest
    ): Response<OicResponse>

    /** The session's state (esito, userid, loginType, tempoRimanente). */
    @GET("{codiceIstituto}/{codiceUtente}/sessione")
    suspend fun validateSession(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Header("SESSION_KEY") sessionKey: String?
    ): Response<ValidateResponse>

    /** Renews the session: the server restarts its expiry. */
    @PUT("{codiceIstituto}/{codiceUtente}/sessione")
    suspend fun renewSession(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Header("SESSION_KEY") sessionKey: String?
    ): Response<ValidateResponse>

    @DELETE("{codiceIstituto}/{codiceUtente}/sessione")
    suspend fun logout(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Header("SESSION_KEY") sessionKey: String?
    ): Response<Unit>
}
