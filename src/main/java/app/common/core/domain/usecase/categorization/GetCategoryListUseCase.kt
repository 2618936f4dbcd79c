package app.common.core.domain.usecase.categorization

import app.domain.repositories.CategorizationRepository
import o.a.a.d.d.categorization.CategorizationRuleParameters2

/** The bank's category tree (categories and their sub-categories). */
class GetCategoryListUseCase(val repository: CategorizationRepository) {
    suspend operator fun invoke(): CategorizationRuleParameters2 = repository.getCategories()
}
