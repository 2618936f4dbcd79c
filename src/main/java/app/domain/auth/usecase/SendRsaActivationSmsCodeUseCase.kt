package app.domain.auth.usecase

import app.mobile.core.domain.repository.RsaRepository

/** Enrols this device for a soft token: the bank sends the token's file, and its activation code by SMS. */
class SendRsaActivationSmsCodeUseCase(private val rsaRepository: RsaRepository) {

    suspend fun invoke() = rsaRepository.sendActivationSms()
}
