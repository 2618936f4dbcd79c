package app.domain.usecase.profile

import app.domain.repositories.ProfiliRepository
import app.profilo.model.CDProfilo

/** The logged-in user's profile: personal data, accounts (dordedex, defaults marked), enabled services. */
class ProfileUseCase(private val repository: ProfiliRepository) {
    suspend operator fun invoke(isPreLogin: Boolean = false): CDProfilo = repository.profili(isPreLogin)

    suspend fun loadProfile(): CDProfilo = invoke()
}
