package app.common.core.domain.usecase.categorization

import app.domain.repositories.CategorizationRepository
import o.a.a.d.d.categorization.UserCategorizationRule2

/** Adds a rule (keyword -> category); returns its id. */
class InsertCategorizationRulesUseCase(val repository: CategorizationRepository) {
    suspend operator fun invoke(rule: UserCategorizationRule2): Long = repository.insert(rule)
}
