package app.evmera.api

import it.torralin.hb3.achilleapi.models.SmsAlert
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The user's SMS and e-mail alerts: per operation the channels offered and chosen, per account whether
 * its alerts are on. A change is sent with the credential (DispositionAuthApi, disposizione.notifica).
 * The client adds the session's common headers and queries.
 */
interface SmsAlertApi {

    @GET("{codiceIstituto}/{codiceUtente}/smsalert")
    suspend fun getSmsAlert(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
    ): Response<SmsAlert>
}
