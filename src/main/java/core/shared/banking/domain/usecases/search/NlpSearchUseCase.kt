package core.shared.banking.domain.usecases.search

import app.domain.models.RisultatoRicercaNlp
import app.domain.repositories.MotoreDiRicercaNlpRepository

/** The operation a typed request names, with its amounts, IBANs, names, reason and phone numbers. */
class NlpSearchUseCase(private val repository: MotoreDiRicercaNlpRepository) {
    suspend operator fun invoke(query: String): RisultatoRicercaNlp = repository.ricerca(query)
}
