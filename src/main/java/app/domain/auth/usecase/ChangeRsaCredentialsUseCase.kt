package app.domain.auth.usecase

import app.mobile.core.domain.repository.RsaRepository
import it.torralin.hb3.domain.usecases.auth.CDCredentialCodes

/** Sets the user's PIN ([pin]) with the bank, [otp] the current one when known; false when a forced change is refused. */
class ChangeRsaCredentialsUseCase(private val rsaRepository: RsaRepository) {

    suspend fun invoke(pin: String, otp: String, forced: Boolean): Boolean =
        rsaRepository.changeCredentials(pin, otp, CDCredentialCodes.PIN, forced)
}
