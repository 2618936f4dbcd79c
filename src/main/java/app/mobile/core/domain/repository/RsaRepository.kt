package app.mobile.core.domain.repository

import app.mobile.banking.domain.models.OtpResult
import app.mobile.banking.domain.models.PendingOperation
import it.torralin.hb3.domain.usecases.auth.CDCredentialCodes

/** The soft token (RSA SecurID) of this device: its enrolment, passcodes and signatures, and its licence. */
interface RsaRepository {
    suspend fun registerNotificationToken(newToken: String?)

    suspend fun migrateLicense()

    suspend fun deactivateLocalLicense()

    suspend fun deactivateRsaLicense() = deactivateLocalLicense()

    suspend fun getPendingDesktopOperation(): PendingOperation

    suspend fun getOtpForDesktopAuthLogin(loginCode: String?): OtpResult?

    suspend fun activateLicense(tokenPassword: String)

    suspend fun sendActivationSms()

    suspend fun encryptWithStoredKey(text: String?): String?

    suspend fun changeCredentials(pin: String, otp: String, credentialCode: CDCredentialCodes, forced: Boolean): Boolean

    suspend fun extractTransactionData(data: String): String

    suspend fun isForcePushActivation(): Boolean

    suspend fun isPushEnabled(): Boolean

    suspend fun closeLastOperation(pin: String)

    suspend fun signPayload(payload: String, pin: String): String?

    suspend fun getRetryCount(): Int?

    /** Whether this device holds an enrolled soft token. */
    suspend fun isRsaActive(): Boolean

    /** Whether the soft token's push notifications are off. */
    suspend fun isNotificationsDisabled(): Boolean

    /** The seconds a passcode of the soft token stays valid. */
    suspend fun getMaxCountdownInterval(): Int?
}
