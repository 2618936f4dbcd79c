/*
 * Sends this device's push token to addUserDevice for the session's user, tagged with the FCM
 * provider and the PRIVATOR product. The token is cached only after the call succeeds.
 */
package app.shared.core.domain.usecase.privator

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.PushNotificationApi
import it.torralin.hb3.achilleapi.models.UbiPushAddUserDeviceRequest
import java.util.UUID

/** Registers this device's push token for the user, so the video calls (Privator) can reach it. */
class PrivatorRegisterTokenUseCase(
    private val pushNotificationApi: PushNotificationApi,
    val cacheDataSource: CacheDataSource
) {
    suspend fun execute(token: String) {
        // Without an abi the call throws and nothing is sent.
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        ResponseUtils.handleResponse(
            pushNotificationApi.addUserDevice(
                abi, UUID.randomUUID().toString(), cacheDataSource.channel, cacheDataSource.language,
                cacheDataSource.clientId, cacheDataSource.sessionKey, UUID.randomUUID().toString(), null,
                UbiPushAddUserDeviceRequest(cacheDataSource.userCode, PROVIDER_ID, cacheDataSource.clientId, PRODUCT_ID, token)
            )
        )
        // Reached only once the call and handleResponse return without throwing. Otherwise the
        // cached token stays as it was.
        cacheDataSource.pushToken = token
    }

    /**
     * Another name for execute, with the same effects.
     */
    suspend fun registerToken(token: String) = execute(token)

    /**
     * Sent as the provider and product ids of the registration.
     */
    companion object {
        const val PROVIDER_ID = "FCM"
        const val PRODUCT_ID = "PRIVATOR"
    }
}
