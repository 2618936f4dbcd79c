package app.domain.auth.usecase

import app.mobile.core.domain.repository.RsaRepository

/** Imports the enrolled soft token with the activation code received by SMS and confirms it to the bank. */
class ActivateRsaLicenseUseCase(private val rsaRepository: RsaRepository) {

    suspend fun invoke(tokenPassword: String) = rsaRepository.activateLicense(tokenPassword)
}
