package app.shared.core.domain.usecase.auth

import app.mobile.core.domain.repository.RsaRepository

/** The soft token's passcode, computed with the PIN, that the user types to log in on the desktop site. */
class GetRSADesktopLoginOtpUseCase(private val rsaRepository: RsaRepository) {

    /** The passcode ([value]) and what to tell the user with it ([message]). */
    data class RsaOtpData(val value: String?, val message: String?)

    suspend fun execute(pin: String, hasBiometrics: Boolean): RsaOtpData? =
        rsaRepository.getOtpForDesktopAuthLogin(pin)?.let { RsaOtpData(it.rsaKeyValue, null) }
}
