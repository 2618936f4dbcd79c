package app.repository

import app.credit.operations.FrequentOperation

/** The user's frequent operations. */
interface FrequentOperationsRepository {
    suspend fun getFrequentOperations(): List<FrequentOperation>
}
