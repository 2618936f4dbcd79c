package app.domain.bonificoestero.usecase

import app.domain.repositories.BonificoEsteroRepository
import it.torralin.hb3.achilleapi.models.TalbeLor

/**
 * The counter-value of a foreign transfer with the bank's spread: the bank's check prices it
 * (controvalore at cambioValuta, spreadCambio over the ECB rate cambioBCE).
 */
class BonificoEsteroCambioSpreadUseCase(private val repository: BonificoEsteroRepository) {
    suspend operator fun invoke(bonifico: TalbeLor): TalbeLor = repository.controllo(bonifico)

    suspend fun execute(bonifico: TalbeLor): TalbeLor = invoke(bonifico)
}
