package app.mobile.banking.domain.usecase.auth

import app.mobile.core.domain.repository.RsaRepository
import it.torralin.hb3.evmera.ui.login.UIOtp

/**
 * The soft token's code of the moment, to type on the desktop site when the phone is offline: the
 * code, the seconds it still holds and the token's interval.
 */
class GetRSADesktopLoginOtpUseCase(private val rsaRepository: RsaRepository) {
    suspend operator fun invoke(): UseCaseResult<UIOtp?> = UseCaseResult.of {
        rsaRepository.getOtpForDesktopAuthLogin(null)?.let {
            UIOtp(it.rsaKeyValue, it.timeRemaining, rsaRepository.getMaxCountdownInterval(), null, false)
        }
    }
}
