/*
 * Declares two Retrofit POST calls that send UbiPushAddUserRequest and UbiPushAddUserDeviceRequest
 * bodies to deviceToken endpoints under a public path keyed only by institute number. Both take a
 * smaller set of optional query parameters and headers than the account calls, with no user code,
 * OAM_REMOTE_USER or ACCESS_TOKEN_DB. Each returns the typed Response whatever the HTTP status.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.UbiPushAddUserDeviceRequest
import it.torralin.hb3.achilleapi.models.UbiPushAddUserDeviceResponse
import it.torralin.hb3.achilleapi.models.UbiPushAddUserRequest
import it.torralin.hb3.achilleapi.models.UbiPushAddUserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PushNotificationApi {
    /**
     * Targets deviceToken/device, one segment below addUser's path; for institute 123 that is
     * public/123/notify/deviceToken/device. The body is the last parameter and has no default, so
     * it must always be passed, by name if the optional parameters are skipped.
     */
    @POST("public/{codiceIstituto}/notify/deviceToken/device")
    suspend fun addUserDevice(@Path("codiceIstituto") codiceIstituto: Int,
                                                 @Query("idOperazione") idOperazione: String? = null,
                                                 @Query("canale") canale: String? = null,
                                                 @Query("lingua") lingua: String? = null,
                                                 @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
                                                 @Header("SESSION_KEY") sessionKey: String? = null,
                                                 @Header("X-CorrelationID") xCorrelationID: String? = null,
                                                 @Query("tipoApplicazione") tipoApplicazione: String? = null,
                                                 @Body ubiPushAddUserDeviceRequest: UbiPushAddUserDeviceRequest?
    ) : Response<UbiPushAddUserDeviceResponse>

    /**
     * Posts to public/<codiceIstituto>/notify/deviceToken. As in addUserDevice, null optional
     * arguments are left out of the query string and headers, and the Response comes back for any
     * HTTP status, so callers must check isSuccessful before reading the body.
     */
    @POST("public/{codiceIstituto}/notify/deviceToken")
    suspend fun addUser(@Path("codiceIstituto") codiceIstituto: Int,
                                                  @Query("idOperazione") idOperazione: String? = null,
                                                  @Query("canale") canale: String? = null,
                                                  @Query("lingua") lingua: String? = null,
                                                  @Query("idApplicazioneChiamante") idApplicazioneChiamante: String? = null,
                                                  @Header("SESSION_KEY") sessionKey: String? = null,
                                                  @Header("X-CorrelationID") xCorrelationID: String? = null,
                                                  @Query("tipoApplicazione") tipoApplicazione: String? = null,
                                                  @Body ubiPushAddUserRequest: UbiPushAddUserRequest?
    ) : Response<UbiPushAddUserResponse>


}
