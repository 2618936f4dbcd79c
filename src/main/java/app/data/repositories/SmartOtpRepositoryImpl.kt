package app.data.repositories

import android.content.Context
import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.domain.repositories.PreferenceRepository
import app.evmera.api.PushNotificationApi
import app.mobile.core.domain.repository.SmartOtpRepository
import it.torralin.hb3.achilleapi.models.UbiPushAddUserRequest

/**
 * The smart OTP licence kept in the device's preferences (the device licence). The smart OTP's own
 * library is not in the tree: no operation is left pending on it, so there is none to close, and no
 * licence can be issued (devices enrol the soft token instead).
 */
class SmartOtpRepositoryImpl(
    private val preferenceRepository: PreferenceRepository,
    private val pushNotificationApi: PushNotificationApi,
    private val cacheDataSource: CacheDataSource,
    private val context: Context
) : SmartOtpRepository {

    override suspend fun registerNotificationToken(token: String) {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        ResponseUtils.checkResponse(
            pushNotificationApi.addUser(
                abi,
                ubiPushAddUserRequest = UbiPushAddUserRequest(
                    cacheDataSource.getCodiceUtente(), RsaRepositoryImpl.LICENSE_NOTIFICATION_ID, context.packageName,
                    RsaRepositoryImpl.LICENSE_APPLICATION_ID, token
                )
            )
        )
    }

    override suspend fun closeLastOperation(pin: String, keepLicenseOpen: Boolean) {
        if (preferenceRepository.getDeviceLicense() == null) throw IllegalStateException("No smart OTP licence")
    }

    override suspend fun deactivateLocalLicense() = preferenceRepository.removeDeviceLicense()

    override suspend fun sendActivationSms() = throw IllegalStateException(NO_LIBRARY)

    override suspend fun activateLicense(code: String) = throw IllegalStateException(NO_LIBRARY)

    companion object {
        /** A smart OTP licence is issued by its own library, which the tree does not hold: devices enrol the soft token. */
        const val NO_LIBRARY = "Smart OTP non disponibile"
    }
}
