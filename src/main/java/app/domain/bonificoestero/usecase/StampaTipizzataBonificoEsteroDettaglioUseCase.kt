/*
 * Fetches the printout of a sent foreign transfer by its id from BonificoEsteroRepository.
 */
package app.domain.bonificoestero.usecase

import app.domain.repositories.BonificoEsteroRepository
import it.torralin.hb3.achilleapi.models.StampaResponse

/** The PDF of a sent foreign transfer. */
class StampaTipizzataBonificoEsteroDettaglioUseCase(private val repository: BonificoEsteroRepository) {
    suspend operator fun invoke(idBonifico: Long): StampaResponse = repository.stampaDettaglio(idBonifico)

    /**
     * Delegates to invoke, so both names give the same result.
     */
    suspend fun execute(idBonifico: Long): StampaResponse = invoke(idBonifico)
}
