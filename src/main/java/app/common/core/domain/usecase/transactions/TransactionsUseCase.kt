package app.common.core.domain.usecase.transactions

import app.domain.repositories.CategorizationRepository
import it.torralin.hb3.achilleapi.models.TransactionUpdate

/** The tags of the user's movements, and the category and tags of one movement. */
class TransactionsUseCase(val repository: CategorizationRepository) {
    suspend fun getTags(): List<String> = repository.getTags()

    suspend operator fun invoke(update: TransactionUpdate) = repository.updateTransaction(update)
}
