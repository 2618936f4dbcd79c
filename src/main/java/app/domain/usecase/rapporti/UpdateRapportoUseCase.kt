package app.domain.usecase.rapporti

import app.correspondence.dto.AccountProfile
import app.domain.repository.UpdateRapportoRepository

/** Saves an account's alias, colours or default flag; returns the account as saved. */
class UpdateRapportoUseCase(private val repository: UpdateRapportoRepository) {
    suspend operator fun invoke(rapporto: AccountProfile?): AccountProfile = repository.updateRapporto(rapporto)

    suspend fun updateProfile(rapporto: AccountProfile?): AccountProfile = invoke(rapporto)
}
