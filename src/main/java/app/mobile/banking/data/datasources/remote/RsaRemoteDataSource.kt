/*
 * Each call reads the abi, and for the RsaApi calls also the user code, from the cache at the
 * moment it runs, then passes them with the caller's arguments to the API. sendOtpEnrollment,
 * confirmActivation and getPendingOperation go through ResponseUtils.handleResponse; the other
 * four go through checkResponse.
 */
package app.mobile.banking.data.datasources.remote

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.PushNotificationApi
import app.evmera.api.RsaApi
import it.torralin.hb3.achilleapi.models.InformazioniTokenSoftwareRest
import it.torralin.hb3.achilleapi.models.OtpEnrollment
import it.torralin.hb3.achilleapi.models.UbiPushAddUserRequest
import it.torralin.hb3.data.models.rsa.CloseRSADispositivePendingOperationRequest
import it.torralin.hb3.data.models.rsa.CloseRSALoginPendingOperationRequest
import it.torralin.hb3.data.models.rsa.GetRSAPendingOperationResponse

/** The soft token's calls of [RsaApi] (and the push registration) for the logged-in user. */
class RsaRemoteDataSource(
    private val rsaApi: RsaApi,
    private val pushNotificationApi: PushNotificationApi,
    private val cacheDataSource: CacheDataSource
) {
    /**
     * This is a getter, not a stored value, so a session started or ended after construction is
     * seen by the next call. With no abi cached, the call throws IllegalStateException before
     * reaching the API.
     */
    private val abi get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    /**
     * Arguments are evaluated left to right, so in calls passing both, a missing abi is raised
     * before a missing user code, with the same message.
     */
    private val user get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    /**
     * Only the abi is read here; the request is passed by parameter name.
     */
    suspend fun addUbiPushUser(request: UbiPushAddUserRequest) =
        ResponseUtils.checkResponse(pushNotificationApi.addUser(abi, ubiPushAddUserRequest = request))

    suspend fun migrate() = ResponseUtils.checkResponse(rsaApi.migrate(abi, user))

    suspend fun sendOtpEnrollment(request: OtpEnrollment): InformazioniTokenSoftwareRest? =
        ResponseUtils.handleResponse(rsaApi.sendOtpEnrollment(abi, user, request))

    suspend fun confirmActivation() = ResponseUtils.handleResponse(rsaApi.confirmActivation(abi, user))

    suspend fun getPendingOperation(deviceId: String, serial: String): GetRSAPendingOperationResponse? =
        ResponseUtils.handleResponse(rsaApi.getPendingOperation(abi, user, deviceId, serial))

    suspend fun closeLoginPendingOperation(deviceId: String, serial: String, request: CloseRSALoginPendingOperationRequest) =
        ResponseUtils.checkResponse(rsaApi.closeLoginPendingOperation(abi, user, deviceId, serial, request))

    suspend fun closeDispositivoPendingOperation(deviceId: String, serial: String, request: CloseRSADispositivePendingOperationRequest) =
        ResponseUtils.checkResponse(rsaApi.closeDispositivoPendingOperation(abi, user, deviceId, serial, request))
}
