/*
 * Fetches the rules by delegating directly to the repository's getRules, with no filtering,
 * caching or error handling of its own.
 */
package app.common.core.domain.usecase.categorization

import app.domain.repositories.CategorizationRepository
import o.a.a.d.d.categorization.UserCategorizationRuleExtended2

/** The user's categorisation rules. */
class GetCategorizationRulesUseCase(val repository: CategorizationRepository) {
    suspend operator fun invoke(): List<UserCategorizationRuleExtended2> = repository.getRules()
}
