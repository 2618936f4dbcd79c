/*
 * Declares one Retrofit GET that reads a user's limits at a bank. The bank code and user code fill
 * the path, and every other argument is optional. The call answers a Response, so an HTTP error
 * status is read from it rather than thrown.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.LimitiOperativi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's operating limits (massimali): daily and monthly maximum, used and remaining amount, and
 * the services subject to them. Same common headers and queries as AccountApi, which the client fills.
 */
interface LimitiOperativiApi {

    /**
     * Every query and header argument defaults to null, and Retrofit leaves a null one out of the
     * request. A call given only the two path values therefore sends none of them. Here canale is
     * a query, not a path segment as in MobileApi's second group.
     */
    @GET("{codiceIstituto}/{codiceUtente}/dordedex/limitioperativi")
    suspend fun getOperatingLimits(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idOperazione") idOperazione: String? = null,
        @Query("canale") canale: String? = null,
        @Header("OAM_REMOTE_USER") oamRemoteUser: String? = null,
        @Query("lingua") lingua: String? = null,
        @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
        @Query("tipoApplicazioneChiamante") tipoApplicazioneChiamante: String? = null,
        @Query("infoApplicazioneChiamante") infoApplicazioneChiamante: String? = null,
        @Query("osApplicazioneChiamante") osApplicazioneChiamante: String? = null,
        @Query("deviceApplicazioneChiamante") deviceApplicazioneChiamante: String? = null,
        @Query("deviceIdApplicazioneChiamante") deviceIdApplicazioneChiamante: String? = null,
        @Header("SESSION_KEY") sessionKey: String? = null,
        @Header("X-CorrelationID") xCorrelationID: String? = null,
        @Query("tipoApplicazione") tipoApplicazione: String? = null,
        @Header("wDataCambioPassword") wDataCambioPassword: String? = null,
        @Header("ACCESS_TOKEN_DB") accessTokenDb: String? = null,
    ): Response<LimitiOperativi>
}
