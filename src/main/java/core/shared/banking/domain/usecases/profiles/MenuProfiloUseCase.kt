package core.shared.banking.domain.usecases.profiles

import app.domain.repositories.ProfiliRepository
import it.torralin.hb3.domain.models.profili.CDMenuProfilo

/** The user's profile menu as the bank gives it (GET profili/menuprofilo): entries and their sub-menus. */
class MenuProfiloUseCase(private val repository: ProfiliRepository) {
    suspend operator fun invoke(): List<CDMenuProfilo> = repository.getMenuProfilo().orEmpty()
}
