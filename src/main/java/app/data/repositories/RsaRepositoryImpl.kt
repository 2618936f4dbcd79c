/*
 * Talks to a remote token service and keeps the local token licence, push registration and
 * credential state in step with it. Most methods read ids from the cache or preferences, call the
 * token manager for local token work, then call the remote source. Pending desktop operations rely
 * on call order: getPendingDesktopOperation stores the last server response in a field, and
 * closeLastOperation later reads that field to decide how to answer. Activation is also two steps:
 * sendActivationSms caches deploy content that activateLicense then imports.
 */
package app.data.repositories

import android.content.Context
import android.util.Base64
import app.data.datasources.CacheDataSource
import app.mobile.banking.data.datasources.remote.AuthenticationDataSource
import app.mobile.banking.data.datasources.remote.RsaRemoteDataSource
import app.mobile.banking.data.rsa.RsaManager
import app.mobile.banking.domain.exceptions.OperationException
import app.mobile.banking.domain.exceptions.PendingOperationException
import app.mobile.banking.domain.exceptions.RsaException
import app.mobile.banking.domain.models.OtpResult
import app.mobile.banking.domain.models.PendingOperation
import app.mobile.banking.domain.repositories.PreferenceRepository
import app.mobile.core.domain.repository.RsaRepository
import it.torralin.hb3.achilleapi.models.CambioCredenzialeRequest
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.OtpEnrollment
import it.torralin.hb3.achilleapi.models.UbiPushAddUserRequest
import it.torralin.hb3.data.models.rsa.CloseRSADispositivePendingOperationRequest
import it.torralin.hb3.data.models.rsa.CloseRSALoginPendingOperationRequest
import it.torralin.hb3.data.models.rsa.GetRSAPendingOperationResponse
import it.torralin.hb3.domain.usecases.auth.CDCredentialCodes
import java.util.LinkedHashMap

/**
 * Every collaborator comes in through the constructor, and the only mutable state is the cached
 * pending-operation response.
 */
class RsaRepositoryImpl(
    val rsaManager: RsaManager,
    val rsaDataSource: RsaRemoteDataSource,
    val authenticationDataSource: AuthenticationDataSource,
    val preferenceRepository: PreferenceRepository,
    val cacheDataSource: CacheDataSource,
    val context: Context,
) : RsaRepository {

    /**
     * Written by getPendingDesktopOperation and read by closeLastOperation. It stays null until
     * the first fetch, and while it is null closing does nothing.
     */
    private var pendingOperationResponse: GetRSAPendingOperationResponse? = null

    /**
     * A null token sends nothing. Otherwise the user code, the package name and both companion
     * constants go with the token in one push-user request.
     */
    override suspend fun registerNotificationToken(newToken: String?) {
        if (newToken != null) {
            rsaDataSource.addUbiPushUser(
                UbiPushAddUserRequest(
                    cacheDataSource.getCodiceUtente(),
                    LICENSE_NOTIFICATION_ID,
                    context.packageName,
                    LICENSE_APPLICATION_ID,
                    newToken
                )
            )
        }
    }

    /**
     * This never returns normally: after the remote migration and the removal of the user's
     * preferences it always throws RsaException, so callers must treat that exception as the end
     * of this flow.
     */
    @Throws(RsaException::class)
    override suspend fun migrateLicense() {
        rsaDataSource.migrate()
        preferenceRepository.removePreferences(cacheDataSource.getCodiceUtente())
        throw RsaException()

    }

    /**
     * Wipes every token in the manager first, then resets the stored licence, activation and
     * deactivated flags for the current user code.
     */
    override suspend fun deactivateLocalLicense() {
        rsaManager.deleteAllTokens()
        preferenceRepository.clearLicenseState()
        preferenceRepository.removePreferences(cacheDataSource.getCodiceUtente())
        preferenceRepository.updateLicenseStatus(false)
        preferenceRepository.clearLicenseState()
        preferenceRepository.updateRsaActivation(false)
        preferenceRepository.setDeactivated(false)
    }

    /**
     * Throws PendingOperationException when no seed is stored and OperationException when the
     * server has nothing or sends an unsupported shape.
     */
    @Throws(PendingOperationException::class, OperationException::class)
    override suspend fun getPendingDesktopOperation(): PendingOperation {
        val deviceId = rsaManager.getDeviceId().nullToEmpty()
        val serial = preferenceRepository.getStoredRsaSeed() ?: throw PendingOperationException("")
        val pending: GetRSAPendingOperationResponse? =
            rsaDataSource.getPendingOperation(deviceId, serial)
        // The response is stored before the null check, so a null response also clears any earlier
        // one. That stops closeLastOperation from answering a stale operation.
        pendingOperationResponse = pending
        if (pending == null) {
            throw OperationException("")
        }
        val payload = pending.payload
        // Only two shapes are accepted: otp true with no payload is a login request, and otp false
        // with a non-empty payload is a message to show. Any other mix, such as otp null, throws.
        return when {
            pending.otp == true && payload == null -> PendingOperation.PendingEmptyOperation(
                "",
                null
            )
            pending.otp == false && !payload.isNullOrEmpty() -> {
                val message = LinkedHashMap<String, String>()
                message["message"] = rsaManager.extractTdpDataFromXml(payload)
                PendingOperation.PendingMessageOperation(message)
            }

            else -> throw OperationException("")
        }

    }

    /**
     * A missing seed is passed as an empty string. Whether generation then fails and returns null
     * is up to the manager.
     */
    override suspend fun getOtpForDesktopAuthLogin(loginCode: String?): OtpResult? {
        val seed = preferenceRepository.getStoredRsaSeed()
        val singleOtpResult = rsaManager.generateOtp(seed.orEmpty(), loginCode)
        return if (singleOtpResult != null) {
            val rsaKeyValue = singleOtpResult.getOtp()
            val longSignatureString = singleOtpResult.getLongOtp()
            val timeRemaining =
                singleOtpResult.getTimeRemaining()
            // The long OTP becomes otpString, the short OTP is passed second and the time left is
            // passed third.
            OtpResult(
                otpString = longSignatureString, rsaKeyValue,
                timeRemaining
            )
        } else {
            null
        }
    }

    /**
     * Uses the XML that sendActivationSms cached, so that call must come first. Serial and
     * interval are saved locally before the server is told the activation is done.
     */
    override suspend fun activateLicense(tokenPassword: String) {
        val tokenSerial = rsaManager.importToken(cacheDataSource.getXmlContent().orEmpty(), tokenPassword)
        val interval = rsaManager.getTokenInterval()
        preferenceRepository.saveTokenSerial(tokenSerial)
        preferenceRepository.saveInterval(interval)
        rsaDataSource.confirmActivation()
    }

    override suspend fun sendActivationSms() {
        val deviceId = rsaManager.getDeviceId()
        val otpSendActivationResult = rsaDataSource.sendOtpEnrollment(
            OtpEnrollment(
                deviceId
            )
        )
        // When deploy content is missing, the cache is left as it was, so an earlier XML may still
        // be imported.
        otpSendActivationResult?.deployContent?.let {
            cacheDataSource.setXmlContent(it)
        }
    }

    /**
     * The stored key is Base64-decoded and used as a string. A null text returns an empty string,
     * not null.
     */
    override suspend fun encryptWithStoredKey(text: String?): String? {
        val decoded = Base64.decode(
            cacheDataSource.getEncodedKey(),
            Base64.DEFAULT
        )
        if (text != null) {
            return rsaManager.encrypt(text, String(decoded))
        }
        return ""
    }

    override suspend fun changeCredentials(
        pin: String,
        otp: String,
        credentialCode: CDCredentialCodes,
        forced: Boolean
    ): Boolean {
        // The check below compares the saved pin with the given otp. For example, with saved pin
        // 1234, otp 5678 and forced true, it returns false with no network call.
        val currPin =
            preferenceRepository.getSavedPin(cacheDataSource.getCodiceUtente())
        // Without a saved pin the request is sent with an empty otp password
        val otpPassword = if (currPin == null) "" else otp
        if (currPin != null && currPin != otpPassword && forced) {
            return false
        }

        // A null response throws, so the pending credential is cleared and the new pin saved only
        // after the server answered.
        authenticationDataSource.changeCredenziali(
            credentialCode.name,
            CambioCredenzialeRequest(
                credenziali = CredenzialeDispositiva(),
                otp = otpPassword,
                nuovaCredenziale = pin,
                confermaNuovaCredenziale = pin
            )
        ) ?: throw IllegalStateException("Response is null during pin change")

        cacheDataSource.setPendingCredential(null)
        preferenceRepository.savePin(pin, cacheDataSource.getCodiceUtente())
        return true
    }

    override suspend fun extractTransactionData(data: String): String {
        val decodedSignature: String
        decodedSignature = rsaManager.extractTdpDataString(data)
        return decodedSignature
    }

    /**
     * The parameter value is turned into text and parsed, so only a case-insensitive "true" turns
     * this on. A missing map or key gives false.
     */
    override suspend fun isForcePushActivation(): Boolean {
        val value =
            cacheDataSource.getParametri()
                ?.getOrDefault("PRELOGIN.RSA_FORZA_ATTIVAZIONE_PUSH", false)
                ?.toString()?.toBoolean() ?: false
        return value
    }

    /**
     * Activity is judged only by a stored seed being present, not by asking the token manager.
     */
    override suspend fun isRsaActive(): Boolean = preferenceRepository.getStoredRsaSeed() != null

    override suspend fun isNotificationsDisabled(): Boolean = !isPushEnabled()

    override suspend fun getMaxCountdownInterval(): Int? = rsaManager.getTokenInterval()

    override suspend fun isPushEnabled(): Boolean {
        val value = cacheDataSource.getParametri()
            ?.getOrDefault("PRELOGIN.RSA_PUSH_ENABLED", false)
            ?.toString()?.toBoolean()
            ?: false
        return value
    }

    /**
     * Depends on getPendingDesktopOperation having run first. Without a stored response it returns
     * at once, and without a stored serial neither branch calls the server.
     */
    override suspend fun closeLastOperation(pin: String) {
        val deviceId = rsaManager.getDeviceId().nullToEmpty()
        val serial = preferenceRepository.getStoredRsaSeed()
        val lastOperation = pendingOperationResponse ?: return

        when {
            // Login case: the pin is used as input to OTP generation, and only the short OTP is
            // sent, with pin null.
            lastOperation.otp == true && lastOperation.payload == null -> {
                // Generate OTP from PIN
                val otp = rsaManager.generateOtp(
                    preferenceRepository.getStoredRsaSeed().orEmpty(),
                    pin
                )

                serial?.let { s ->
                    rsaDataSource.closeLoginPendingOperation(
                        deviceId,
                        s.replace(Regex("^0+(?!$)"), ""),
                        CloseRSALoginPendingOperationRequest(
                            tokenCode = otp?.getOtp(),
                            pin = null
                        )
                    )
                }
            }

            // Unlike getPendingDesktopOperation, which hands the raw payload to the XML extractor,
            // this branch Base64-decodes the payload as UTF-8 before signing it with the pin.
            lastOperation.otp == false -> {
                lastOperation.payload?.let { encodedPayload ->
                    val payload =
                        Base64.decode(encodedPayload, Base64.DEFAULT).toString(Charsets.UTF_8)

                    val generatedSignature = rsaManager.generateSignatureFromTdp(pin, payload)

                    serial?.let {
                        rsaDataSource.closeDispositivoPendingOperation(
                            deviceId,
                            it.replace(Regex("^0+(?!$)"), ""),
                            CloseRSADispositivePendingOperationRequest(generatedSignature)
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the pin as the key for the same encrypt call that encryptWithStoredKey feeds with the
     * decoded stored key.
     */
    override suspend fun signPayload(payload: String, pin: String): String? {
        return rsaManager.encrypt(payload, pin)
    }

    override suspend fun getRetryCount(): Int? {
        return preferenceRepository.getRetryCount()
    }

    companion object {
        /**
         * Both constants are sent only in the push-user request of registerNotificationToken.
         */
        const val LICENSE_APPLICATION_ID = "MB"
        const val LICENSE_NOTIFICATION_ID = "google"
    }
}

/**
 * Lets nullable device ids be passed where a non-null string is required.
 */
private fun String?.nullToEmpty(): String = orEmpty()
