package app.domain.usecases.rubrica

import app.domain.repositories.ContattiRepository
import app.dto.contatti.ContattoReqRes2

/** Merges the duplicates into the first contact (it gains their IBANs, phones, e-mails, vehicles); its id. */
class UnisciContattiUseCase(private val repository: ContattiRepository) {
    suspend operator fun invoke(contatti: List<ContattoReqRes2>): Long = repository.unisci(contatti)
}
