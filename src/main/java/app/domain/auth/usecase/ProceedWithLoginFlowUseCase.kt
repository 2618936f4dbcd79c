package app.domain.auth.usecase

import app.usecase.session.RenewSessionUseCase

/**
 * The login of the user enrolled on this device with the PIN typed on the PIN pad: the session is
 * opened for the saved user code and its countdown started. A refused PIN throws the backend's error.
 */
class ProceedWithLoginFlowUseCase(
    private val passwordLoginUseCase: PasswordLoginUseCase,
    private val renewSessionUseCase: RenewSessionUseCase
) {
    suspend fun execute(pin: String) {
        passwordLoginUseCase.invoke(pin)
        renewSessionUseCase.renewSession()
    }
}
