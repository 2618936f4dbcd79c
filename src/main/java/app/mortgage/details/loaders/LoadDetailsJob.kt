/*
 * Fetches extended financing for the selected loan and posts it to mutableDetails as list items in
 * the current language, showing a loader meanwhile and sending errors to onError.
 */
package app.mortgage.details.loaders

import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsViewModel
import ca.cards.support.AppUiHelpers

class LoadDetailsJob(
    private val viewModel: MortgageDetailsViewModel
) {
    suspend fun run() {
        try {
            AppUiHelpers.showLoading(viewModel, viewModel)
            // Returning here still runs finally, so the loader shown above is hidden.
            val loanId = viewModel.selectedLoanId ?: return
            val loanIndex = viewModel.loanIndex ?: return
            val details = viewModel.financingUseCase.getExtendedFinancing(loanId.toLong(), loanIndex.toInt())
            viewModel.mutableDetails.setValue(
                with(viewModel) { details.toCDSMultipleDetailActionsListViewItems(currentLanguage()) }
            )
        } catch (e: Exception) {
            viewModel.onError(e)
        } finally {
            AppUiHelpers.hideLoading(viewModel, viewModel)
        }
    }
}
