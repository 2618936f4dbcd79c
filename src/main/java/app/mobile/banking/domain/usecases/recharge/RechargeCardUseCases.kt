package app.mobile.banking.domain.usecases.recharge

import app.domain.repositories.RechargeCardRepository
import app.mobile.banking.domain.models.recharge.RechargeCardParametersView
import it.torralin.hb3.domain.models.rechargablecard.CDRicaricaCarte

/* The prepaid cards' use cases of SelsazaCardsViewModel over RechargeCardRepository. */

/** The prepaid cards with their balances and the default period of their movements ([onlyActive]: the active cards only). */
class GetRechargeCardTransactionsParametersUseCase(private val repository: RechargeCardRepository) {
    suspend operator fun invoke(onlyActive: Boolean?): RechargeCardParametersView = repository.getRechargeCardTransactionsParameters(onlyActive)
}

/** The accounts that can pay a top-up and the cards it can top up. */
class GetRechargeCardParametersUseCase(private val repository: RechargeCardRepository) {
    suspend operator fun invoke(): RechargeCardParametersView = repository.getRechargeCardParameters()
}

/** The movements of a card: the screen asks its [repository]. */
class GetRechargeCardMovementsUseCase(val repository: RechargeCardRepository)

/** The bank's check of a top-up, kept by the repository for its authorisation. */
class ControlloRicaricaCarteUseCase(private val repository: RechargeCardRepository) {
    suspend operator fun invoke(request: CDRicaricaCarte): CDRicaricaCarte? = repository.verificaRicarica(request)
}

/** The receipt (PDF) of the top-up [id]. */
class StampaTipizzataRicaricaDettaglioUseCase(private val repository: RechargeCardRepository) {
    suspend operator fun invoke(id: Long): ByteArray = repository.stampaTipizzataRicaricaCartaDettaglio(id, null, null, null)
}
