package app.usecase.movement

import app.repository.MovementsRepository
import it.torralin.hb3.domain.models.widgets.CDMovimento

/** The detail of one movement (from the budget's list), by its nativeId. */
class GetMovementBalanceUseCase(private val repository: MovementsRepository) {
    suspend operator fun invoke(nativeId: String): CDMovimento? = repository.getMovementBalance(nativeId)
}
