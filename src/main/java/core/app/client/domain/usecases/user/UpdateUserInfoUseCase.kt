package core.app.client.domain.usecases.user

import app.domain.repositories.ProfiliRepository
import app.profilo.model.CDProfilo

/** Reads the user's profile from the bank again, e.g. once a change of the contact details is applied. */
class UpdateUserInfoUseCase(private val repository: ProfiliRepository) {
    suspend operator fun invoke(): CDProfilo = repository.profili(false)
}
