package app.core.base.domain.usecases.amex

import app.core.base.presentation.screens.amex.AmexCard
import app.domain.repositories.AmexRepository
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.achilleapi.models.CarteAmexProcedi
import it.torralin.hb3.achilleapi.models.ValoriCampi

/**
 * Requests the card on the account of the card picked: the user's data from the parameters, with the
 * account's kind and opening date, go to the bank. Returns the address of the page where the user
 * completes the request; null when no account is picked or the bank refuses the request (one already sent
 * on the account).
 */
class AmexProcediUseCase(val repository: AmexRepository) {
    suspend operator fun invoke(card: AmexCard): String? {
        val codiceRapporto = card.codiceRapporto ?: return null
        val rapporto = repository.cambioRapporto(codiceRapporto)
        val datiUtente = (repository.getParametri().valoriCampi ?: ValoriCampi())
            .copy(type = rapporto.type, dataAperturaRapporto = rapporto.dataApertura)
        return try {
            repository.inoltraRichiesta(
                codiceRapporto, CarteAmexProcedi(codiceRapporto = codiceRapporto.toString(), datiUtente = datiUtente)
            ).iframeUrl
        } catch (e: AppException) {
            null
        }
    }
}
