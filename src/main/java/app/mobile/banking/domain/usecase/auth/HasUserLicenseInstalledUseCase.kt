package app.mobile.banking.domain.usecase.auth

import app.domain.repositories.PreferenceRepository
import app.mobile.core.domain.repository.RsaRepository

/** Whether the device holds a licence of the user: the smart OTP's or the soft token's. */
class HasUserLicenseInstalledUseCase(
    private val preferenceRepository: PreferenceRepository,
    private val rsaRepository: RsaRepository
) {
    suspend operator fun invoke(): UseCaseResult<Boolean> =
        UseCaseResult.of { preferenceRepository.getDeviceLicense() != null || rsaRepository.isRsaActive() }
}
