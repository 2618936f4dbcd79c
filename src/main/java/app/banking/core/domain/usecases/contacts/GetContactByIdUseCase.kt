package app.banking.core.domain.usecases.contacts

import app.domain.repositories.ContattiRepository
import app.dto.contatti.ContattoReqRes2

/** One contact, with its IBANs, phones, e-mails and vehicles. */
class GetContactByIdUseCase(private val repository: ContattiRepository) {
    suspend operator fun invoke(id: Long): ContattoReqRes2 = repository.getContatto(id)
}
