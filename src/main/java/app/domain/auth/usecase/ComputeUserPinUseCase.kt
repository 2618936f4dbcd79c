/*
 * Chooses the PIN to authenticate with. When biometrics are requested and enabled, it uses the
 * biometrics PIN stored for the user id. Otherwise it uses the typed digits. When neither is
 * available, it throws a missing-PIN exception whose type depends on the auth scheme.
 */
package app.domain.auth.usecase

import app.mobile.core.domain.exception.PinMissingException
import app.mobile.core.domain.exception.RsaPinMissingException
import app.mobile.core.domain.repository.CacheRepository
import app.domain.repositories.PreferenceRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

class ComputeUserPinUseCase(
    private val preferenceRepository: PreferenceRepository,
    private val getUserCredentialUseCase: GetUserCredentialUseCase,
    private val cacheRepository: CacheRepository
) {

    /**
     * Returns null when biometrics are not requested or not enabled, so the caller falls back to
     * digits. Once biometrics are enabled, a missing credential, user id or stored PIN throws
     * IllegalStateException instead of falling back.
     */
    suspend fun getBiometricsPin(useBiometrics: Boolean): String? {
        if (!useBiometrics) return null
        if (!preferenceRepository.isBiometricsEnabled()) return null
        val credentials = getUserCredentialUseCase.invoke()
            ?: throw IllegalStateException("Credentials are null")
        val userId = credentials.first
            ?: throw IllegalStateException("Credentials are null")

        return preferenceRepository.getBiometricsPin(userId) ?: throw IllegalStateException(
            "Credentials are null"
        )
    }

    suspend fun invoke(pin: String?, useBiometrics: Boolean): String {
        val biometricsPin = getBiometricsPin(useBiometrics)
        // For example, useBiometrics true with biometrics disabled gives a null biometricsPin, so
        // the typed pin is used.
        val finalPin = if (useBiometrics && biometricsPin != null) {
            // Use Biometrics
            biometricsPin
        } else {
            // Use Digits
            pin
        }
        // Falls back to the cached auth scheme when no credential is stored, so the exception type
        // still follows the scheme.
        val scheme =
            getUserCredentialUseCase.invoke()?.second ?: cacheRepository.getAuthScheme()
        if (finalPin == null) {
            // S44 throws RsaPinMissingException, and any other or null scheme throws
            // PinMissingException.
            throw if (scheme == "S44") RsaPinMissingException() else PinMissingException()
        }
        return finalPin
    }
}
