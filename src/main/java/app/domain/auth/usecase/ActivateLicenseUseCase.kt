package app.domain.auth.usecase

import app.mobile.core.domain.repository.SmartOtpRepository

/** Activates the smart OTP licence with the code received by SMS. */
class ActivateLicenseUseCase(private val smartOtpRepository: SmartOtpRepository) {
    suspend fun invoke(code: String) = smartOtpRepository.activateLicense(code)
}
