package app.shared.core.domain.usecase.auth

import app.domain.auth.usecase.ComputeUserPinUseCase
import app.mobile.core.domain.repository.RsaRepository

/** The soft token's passcode for authorising a disposition, with the PIN typed on the PIN pad (or kept for biometrics). */
class GetRSADispositiveOtpUseCase(private val rsaRepository: RsaRepository, private val computeUserPinUseCase: ComputeUserPinUseCase) {

    suspend fun execute(pin: String?, hasBiometrics: Boolean): String? =
        rsaRepository.getOtpForDesktopAuthLogin(computeUserPinUseCase.invoke(pin, hasBiometrics))?.rsaKeyValue
}
