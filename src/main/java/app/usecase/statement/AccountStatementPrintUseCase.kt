/*
 * Fetches an account statement PDF from the movements repository, using the plain request when no
 * filter is given and the filtered request otherwise, with each filter field passed through.
 */
package app.usecase.statement

import app.credit.model.MovementFilter
import app.credit.model.PdfResponse
import app.repository.MovementsRepository

class AccountStatementPrintUseCase(
    private val movementsRepository: MovementsRepository
) {

    suspend fun buildStatement(
        idAccount: Long,
        accountNumber: String?,
        language: String?,
        movementFilter: MovementFilter?
    ): PdfResponse {
        // A null filter selects the unfiltered statement.
        return if (movementFilter == null) {
            movementsRepository.getStatementPdf(
                idAccount = idAccount,
                accountNumber = accountNumber,
                timeStamp = null
            )
        } else {
            // Both requests get a null timeStamp, and the filter's dates, amount bounds, groups
            // and sign are copied across unchanged.
            movementsRepository.getFilteredStatementPdf(
                idAccount = idAccount,
                accountNumber = accountNumber,
                timeStamp = null,
                startDate = movementFilter.startDate,
                endDate = movementFilter.endDate,
                maximalAmount = movementFilter.maximalAmount,
                minimalAmount = movementFilter.minimalAmount,
                groups = movementFilter.groups,
                sign = movementFilter.sign
            )
        }
    }
}
