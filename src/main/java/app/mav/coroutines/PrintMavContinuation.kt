/*
 * Requests the printable PDF for the current MAV from mavStampaUseCase and hands its bytes to
 * pdfTrigger, with loading shown during the request.
 */
package app.mav.coroutines

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.mav.FormMavViewModel

class PrintMavContinuation(
    private val viewModel: FormMavViewModel
) {

    suspend operator fun invoke() {
        with(viewModel) {
            try {
                AppUiHelpers.startLoading(viewModel = this, context = viewModel)
                val mav = AppUiHelpers.toCDMav(uiMav)
                val pdf = mavStampaUseCase.execute(mav)
                AppUiHelpers.stopLoading(viewModel = this, context = viewModel)
                // Loading is already stopped at this point. A null result throws into the catch,
                // which stops loading again before handleError.
                checkNotNull(pdf) { "Byte array null" }
                pdfTrigger.value = pdf
            } catch (e: Exception) {
                AppUiHelpers.stopLoading(viewModel = this, context = viewModel)
                handleError(e)
            }
        }
    }
}
