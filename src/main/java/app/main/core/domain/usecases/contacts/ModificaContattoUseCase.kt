package app.main.core.domain.usecases.contacts

import app.domain.repositories.ContattiRepository
import app.dto.contatti.ContattoReqRes2

/** The change of a contact (its id set): the disposition to authorise (ANAGRAFICHE_MODIFICA) before it is saved. */
class ModificaContattoUseCase(private val repository: ContattiRepository) {
    suspend operator fun invoke(contatto: ContattoReqRes2): Long {
        requireNotNull(contatto.id) { "The contact to change has no id" }
        return repository.salva(contatto)
    }
}
