package core.app.client.domain.usecases.profile

import app.domain.repositories.ProfiliRepository
import it.torralin.hb3.domain.models.profili.CDDatiAnagrafici

/** Keeps the change of the user's contact details at the bank: the id of the disposition to authorise. */
class AggiornaRecapitiUseCase(private val repository: ProfiliRepository) {
    suspend operator fun invoke(datiAnagrafici: CDDatiAnagrafici): String = repository.aggiornaRecapiti(datiAnagrafici)
}
