package app.domain.contatti.usecase

import app.domain.repositories.ContattiRepository
import app.dto.contatti.ContattoReqRes2

/** The address book's contacts that match [ricerca] (name, company or IBAN). */
class GetContattoUseCase(private val repository: ContattiRepository) {
    suspend fun execute(ricerca: String?): List<ContattoReqRes2> = repository.search(ricerca, null, null, null)
}
