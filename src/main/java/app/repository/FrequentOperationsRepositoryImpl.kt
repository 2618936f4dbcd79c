package app.repository

import app.credit.operations.FrequentOperation

/**
 * The bank's API has no frequent-operations call the app makes: the list is empty, and
 * FrequentOperationsUseCase gives its default operations.
 */
class FrequentOperationsRepositoryImpl : FrequentOperationsRepository {
    override suspend fun getFrequentOperations(): List<FrequentOperation> = emptyList()
}
