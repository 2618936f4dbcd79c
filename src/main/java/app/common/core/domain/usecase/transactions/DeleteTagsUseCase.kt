package app.common.core.domain.usecase.transactions

import app.domain.repositories.CategorizationRepository

/** Deletes tags from the user's list and from every movement. */
class DeleteTagsUseCase(val repository: CategorizationRepository) {
    suspend operator fun invoke(tags: List<String>) = repository.deleteTags(tags)
}
