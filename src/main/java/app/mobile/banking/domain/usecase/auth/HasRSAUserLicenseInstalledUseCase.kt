package app.mobile.banking.domain.usecase.auth

import app.mobile.core.domain.repository.RsaRepository

/** Succeeds only when the soft token's licence is installed on the device. */
class HasRSAUserLicenseInstalledUseCase(private val rsaRepository: RsaRepository) {
    suspend operator fun invoke(): UseCaseResult<Unit> = UseCaseResult.of {
        if (!rsaRepository.isRsaActive()) throw IllegalStateException("No soft token licence")
    }
}
