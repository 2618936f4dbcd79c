package app.domain.bonificoestero.usecase

import app.domain.repositories.BonificoEsteroRepository
import it.torralin.hb3.achilleapi.models.ParametriBic

/** The destination countries whose transfers need a BIC. */
class BonificoEsteroPaesiBicUseCase(private val repository: BonificoEsteroRepository) {
    suspend operator fun invoke(): ParametriBic = repository.getPaesiBic()

    suspend fun execute(): ParametriBic = invoke()

    /** The banks of the country [codicePaese] whose name holds [denominazioneBanca], with their BIC. */
    suspend fun cercaBic(codicePaese: String, denominazioneBanca: String) = repository.cercaBic(codicePaese, denominazioneBanca)
}
