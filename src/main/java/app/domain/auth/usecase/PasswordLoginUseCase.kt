/*
 * Logs in through authenticationRepository with the stored user id and the supplied PIN.
 */
package app.domain.auth.usecase

import app.mobile.core.domain.repository.AuthenticationRepository
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase

class PasswordLoginUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val getUserCredentialUseCase: GetUserCredentialUseCase
) {
    suspend fun invoke(pin: String) {
        // Throws before any login attempt when no credential is stored.
        val credentials = getUserCredentialUseCase.invoke()
            ?: throw IllegalStateException("Credentials are null")
        // userId, password, overwrite, last argument passed explicitly as null
        authenticationRepository.login(credentials.first, pin, true, null)
    }
}
