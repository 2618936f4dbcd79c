package app.domain.auth.usecase

import app.mobile.core.domain.repository.SmartOtpRepository

/** Enrols this device for a smart OTP licence: the bank sends its activation code by SMS. */
class SendActivationSmsCodeUseCase(private val smartOtpRepository: SmartOtpRepository) {
    suspend fun invoke() = smartOtpRepository.sendActivationSms()
}
