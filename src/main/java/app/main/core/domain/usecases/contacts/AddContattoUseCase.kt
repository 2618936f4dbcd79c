package app.main.core.domain.usecases.contacts

import app.domain.repositories.ContattiRepository
import app.dto.contatti.ContattoReqRes2

/**
 * A new contact: [duplicates] names the contacts that look the same (to merge instead), [invoke] sends it
 * and gives the disposition to authorise (ANAGRAFICHE) before it is saved.
 */
class AddContattoUseCase(private val repository: ContattiRepository) {
    suspend fun duplicates(contatto: ContattoReqRes2): List<Long> =
        repository.controlla(contatto).takeIf { it != "OK" }?.split(',')?.mapNotNull { it.trim().toLongOrNull() }.orEmpty()

    suspend operator fun invoke(contatto: ContattoReqRes2): Long = repository.salva(contatto)
}
