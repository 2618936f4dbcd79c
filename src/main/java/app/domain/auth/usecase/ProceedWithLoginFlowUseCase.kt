package app.domain.auth.usecase

import app.mobile.core.domain.exception.RsaPinMissingException
import app.mobile.core.domain.repository.RsaRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase
import app.usecase.session.RenewSessionUseCase

/**
 * The login of the user enrolled on this device with the PIN typed on the PIN pad: on a device
 * enrolled with the soft token (scheme S44) the PIN computes the token's passcode, which is the
 * login's credential. The session is opened for the saved user code and its countdown started; a
 * refused credential throws the backend's error.
 */
class ProceedWithLoginFlowUseCase(
    private val passwordLoginUseCase: PasswordLoginUseCase,
    private val renewSessionUseCase: RenewSessionUseCase,
    private val getUserCredentialUseCase: GetUserCredentialUseCase,
    private val rsaRepository: RsaRepository
) {
    suspend fun execute(pin: String) {
        val credential = if (getUserCredentialUseCase.loadUserSchema() == "S44") {
            rsaRepository.getOtpForDesktopAuthLogin(pin)?.rsaKeyValue ?: throw RsaPinMissingException()
        } else {
            pin
        }
        passwordLoginUseCase.invoke(credential)
        renewSessionUseCase.renewSession()
    }
}
