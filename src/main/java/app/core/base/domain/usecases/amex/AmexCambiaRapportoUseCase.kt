package app.core.base.domain.usecases.amex

import app.domain.repositories.AmexRepository
import it.torralin.hb3.achilleapi.models.CarteAmexDatiDaRapporto

/** The data of the account picked for the request. */
class AmexCambiaRapportoUseCase(val repository: AmexRepository) {
    suspend operator fun invoke(codiceRapporto: Long): CarteAmexDatiDaRapporto = repository.cambioRapporto(codiceRapporto)
}
