/*
 * Downloads the PDF for the current RIBA id and stores it in the view model. The loader is shown
 * around the download.
 */
package app.riba.coroutine

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.riba.RibaViewModel

class RibaShareContinuation(
    private val viewModel: RibaViewModel
) {
    suspend fun run() {
        try {
            AppUiHelpers.showLoader(viewModel, viewModel)
            val ribaId = viewModel.state.ribaId.toString()
            val pdf = viewModel.stampaDettaglioTipizzatoRibaUseCase.repository.downloadPdf(ribaId, "PDF")
            viewModel.mutablePdf.value = pdf
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            AppUiHelpers.hideLoader(viewModel, viewModel)
        }
    }
}
