package app.domain.bonificoestero.usecase

import app.domain.repositories.BonificoEsteroRepository
import it.torralin.hb3.achilleapi.models.TalbeLor

/** The server check of a foreign transfer: priced (counter-value, fees) and kept pending until authorised (funzione TALBELOR). */
class BonificoEsteroControlloUseCase(private val repository: BonificoEsteroRepository) {
    suspend operator fun invoke(bonifico: TalbeLor): TalbeLor = repository.controllo(bonifico)

    suspend fun execute(bonifico: TalbeLor): TalbeLor = invoke(bonifico)
}
