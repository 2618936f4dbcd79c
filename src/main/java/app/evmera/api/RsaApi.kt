/*
 * Declares the soft token's Retrofit suspend calls, each answering a Retrofit Response, so
 * failures come back as status codes rather than exceptions. Enrolment, its confirmation and
 * migration address the user by institute and user code only. The pending-operation calls add the
 * device id and serial as further path segments.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.InformazioniTokenSoftwareRest
import it.torralin.hb3.achilleapi.models.OtpEnrollment
import it.torralin.hb3.achilleapi.models.OtpEnrollmentConfermaResponse
import it.torralin.hb3.data.models.rsa.CloseRSADispositivePendingOperationRequest
import it.torralin.hb3.data.models.rsa.CloseRSALoginPendingOperationRequest
import it.torralin.hb3.data.models.rsa.GetRSAPendingOperationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The soft token's calls: enrolment (the token file, deployContent), its confirmation, the desktop's pending operations. */
interface RsaApi {
    /**
     * Sends the enrolment data as the JSON body and gets back the token's information.
     */
    @POST("{codiceIstituto}/{codiceUtente}/tokensoftware/enrollment")
    suspend fun sendOtpEnrollment(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String,
                                  @Body otpEnrollment: OtpEnrollment): Response<InformazioniTokenSoftwareRest>

    /**
     * A POST with no body: the confirmation is identified by its path alone, nested under the
     * enrolment path.
     */
    @POST("{codiceIstituto}/{codiceUtente}/tokensoftware/enrollment/conferma")
    suspend fun confirmActivation(@Path("codiceIstituto") codiceIstituto: Int,
                                  @Path("codiceUtente") codiceUtente: String): Response<OtpEnrollmentConfermaResponse>

    /**
     * Also has no body. Response<Unit> discards any response content, so only the status tells the
     * result.
     */
    @POST("{codiceIstituto}/{codiceUtente}/tokensoftware/migrazione")
    suspend fun migrate(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String): Response<Unit>

    /**
     * deviceId and serial are path segments, so they are percent-encoded, and a '/' in either
     * cannot split the path.
     */
    @GET("{codiceIstituto}/{codiceUtente}/tokensoftware/operazioni/{deviceId}/{serial}")
    suspend fun getPendingOperation(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String,
                                    @Path("deviceId") deviceId: String, @Path("serial") serial: String): Response<GetRSAPendingOperationResponse>

    /**
     * Answers a pending login operation for the same device and serial that getPendingOperation
     * reads. The reply carries only a status.
     */
    @POST("{codiceIstituto}/{codiceUtente}/tokensoftware/operazioni/{deviceId}/{serial}/login")
    suspend fun closeLoginPendingOperation(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String,
                                           @Path("deviceId") deviceId: String, @Path("serial") serial: String,
                                           @Body request: CloseRSALoginPendingOperationRequest): Response<Unit>

    /**
     * Uses the same addressing as the login close, but under the dispositiva segment and with its
     * own request type.
     */
    @POST("{codiceIstituto}/{codiceUtente}/tokensoftware/operazioni/{deviceId}/{serial}/dispositiva")
    suspend fun closeDispositivoPendingOperation(@Path("codiceIstituto") codiceIstituto: Int, @Path("codiceUtente") codiceUtente: String,
                                                 @Path("deviceId") deviceId: String, @Path("serial") serial: String,
                                                 @Body request: CloseRSADispositivePendingOperationRequest): Response<Unit>
}
