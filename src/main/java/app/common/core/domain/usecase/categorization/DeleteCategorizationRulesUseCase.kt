package app.common.core.domain.usecase.categorization

import app.domain.repositories.CategorizationRepository

/** Deletes a rule: its movements go back to the bank's own category. */
class DeleteCategorizationRulesUseCase(val repository: CategorizationRepository) {
    suspend operator fun invoke(ruleId: Long) = repository.delete(ruleId)
}
