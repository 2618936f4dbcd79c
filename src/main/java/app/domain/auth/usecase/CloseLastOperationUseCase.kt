/*
 * Closes the last operation on the repository that matches the stored credential's auth scheme,
 * using a PIN that ComputeUserPinUseCase resolves first.
 */
package app.domain.auth.usecase

import app.mobile.core.domain.repository.RsaRepository
import app.mobile.core.domain.repository.SmartOtpRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

class CloseLastOperationUseCase(
    private val smartOtpRepository: SmartOtpRepository,
    private val computeUserPinUseCase: ComputeUserPinUseCase,
    private val rsaRepository: RsaRepository,
    private val getUserCredentialUseCase: GetUserCredentialUseCase
) {

    suspend fun closeLastOperation(pin: String?, useBiometrics: Boolean, keepOpen: Boolean) {
        // PIN resolution runs before the scheme check, so a missing PIN throws before either
        // repository is called.
        val pinDecrypted = computeUserPinUseCase.invoke(pin, useBiometrics)
        val scheme = getUserCredentialUseCase.invoke()?.second
        // Any scheme other than S44, including null when no credential is stored, goes to
        // smartOtpRepository, and only this branch receives keepOpen.
        if (scheme != "S44") {
            smartOtpRepository.closeLastOperation(pin = pinDecrypted, keepLicenseOpen = keepOpen)
        } else {
            rsaRepository.closeLastOperation(pin = pinDecrypted)
        }
    }

}
