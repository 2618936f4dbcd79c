package app.domain.bonificoestero.usecase

import app.domain.repositories.BonificoEsteroRepository
import it.torralin.hb3.achilleapi.models.CambioDivisa

/** The bank's exchange rate of a currency (units per EUR). */
class BonificoEsteroCambioDivisaUseCase(private val repository: BonificoEsteroRepository) {
    suspend operator fun invoke(codiceDivisa: String): CambioDivisa = repository.getCambioDivisa(codiceDivisa)

    suspend fun execute(codiceDivisa: String): CambioDivisa = invoke(codiceDivisa)
}
