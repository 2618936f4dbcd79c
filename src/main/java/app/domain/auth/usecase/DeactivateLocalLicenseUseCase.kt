/*
 * Deactivates the local license on the repository chosen by the cached auth scheme, then removes
 * the stored user credential.
 */
package app.domain.auth.usecase

import app.mobile.core.domain.repository.CacheRepository
import app.mobile.core.domain.repository.RsaRepository
import app.mobile.core.domain.repository.SmartOtpRepository

class DeactivateLocalLicenseUseCase(
    private val smartOtpRepository: SmartOtpRepository,
    private val rsaRepository: RsaRepository,
    private val removeUserCredentialUseCase: RemoveUserCredentialUseCase,
    private val cacheRepository: CacheRepository
) {

    /**
     * The steps run in sequence, so if a deactivation call throws, the credential removal below
     * never runs.
     */
    suspend fun invoke() {
        // The scheme is read from cacheRepository, not from the stored credential as in the other
        // use cases.
        val scheme = cacheRepository.getAuthScheme()
        when (scheme) {
            "S55" -> smartOtpRepository.deactivateLocalLicense()
            "S44" -> rsaRepository.deactivateRsaLicense()
            else -> IllegalStateException("AuthScheme not handled")
        }
        // Always remove the stored user credential
        removeUserCredentialUseCase.invoke()
    }
}
