package app.banking.common.domain.usecase.params

import app.domain.repositories.AssegniRepository

/** The cheques' parameters: the user's accounts that hold cheque books. */
class GetParametriAssegniUseCase(private val repository: AssegniRepository) {
    suspend fun execute() = repository.getRapporti()
}
