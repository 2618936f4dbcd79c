package app.shared.core.domain.usecase.auth

import app.mobile.core.domain.repository.RsaRepository

/** The soft token's passcode for authorising a disposition, with the PIN typed on the PIN pad. */
class GetRSADispositiveOtpUseCase(private val rsaRepository: RsaRepository) {

    suspend fun execute(pin: String?, hasBiometrics: Boolean): String? =
        rsaRepository.getOtpForDesktopAuthLogin(pin)?.rsaKeyValue
}
