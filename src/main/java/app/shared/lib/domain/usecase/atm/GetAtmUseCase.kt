/*
 * Returns whatever list the repository's getAtm gives, without filtering or ordering it.
 */
package app.shared.lib.domain.usecase.atm

import app.domain.models.atm.AtmView
import app.domain.repositories.AtmRepository

/** All the bank's ATMs. */
class GetAtmUseCase(private val atmRepository: AtmRepository) {
    suspend operator fun invoke(): List<AtmView> = atmRepository.getAtm()
}
