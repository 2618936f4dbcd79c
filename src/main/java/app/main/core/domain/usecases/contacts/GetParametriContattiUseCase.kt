/*
 * Turns the repository's contact parameters into the form's province choices.
 */
package app.main.core.domain.usecases.contacts

import app.domain.repositories.ContattiRepository
import it.torralin.hb3.evmera.ui.contacts.UiContact

/** The contact form's parameters: the provinces the bank takes. */
class GetParametriContattiUseCase(private val repository: ContattiRepository) {
    /**
     * A null province list gives none. Provinces without a sigla are dropped, and one without a
     * descrizione uses its sigla twice.
     */
    suspend operator fun invoke(): UiContact.UiContactParameters =
        UiContact.UiContactParameters(repository.getParametri().province.orEmpty().mapNotNull { p ->
            p.sigla?.let { UiContact.UiProvinces(it, p.descrizione ?: it) }
        })
}
