package app.domain.contatti.usecase

import app.domain.repositories.ContattiRepository
import app.dto.contatti.ContattoReqRes2

/** A contact of the address book by its id (the payee picked for a form). */
class GetContattoByIdUseCase(private val repository: ContattiRepository) {
    suspend fun execute(id: Long): ContattoReqRes2 = repository.getContatto(id)
}
