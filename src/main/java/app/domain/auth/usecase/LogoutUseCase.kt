package app.domain.auth.usecase

import app.mobile.core.domain.repository.AuthenticationRepository

/** Closes the session with the bank and forgets it. */
class LogoutUseCase(private val authenticationRepository: AuthenticationRepository) {
    suspend fun invoke() = authenticationRepository.logout()
}
