package app.common.core.domain.usecase.categorization

import app.domain.repositories.CategorizationRepository
import o.a.a.d.d.categorization.UserCategorizationRule2

/** Changes the keyword or the category of a rule. */
class ModifyCategorizationRulesUseCase(val repository: CategorizationRepository) {
    suspend operator fun invoke(rule: UserCategorizationRule2): Long = repository.modify(rule)
}
