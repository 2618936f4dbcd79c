/*
 * Sends the form's MAV to mavControlloUseCase for a check and replaces uiMav with the converted
 * result. The finally block clears the loading indicator on both paths.
 */
package app.mav.coroutines

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.mav.FormMavViewModel

class CheckMavContinuation(
    private val viewModel: FormMavViewModel
) {

    suspend operator fun invoke() {
        with(viewModel) {
            try {
                AppUiHelpers.startLoading(this, context = this)
                val mavControllo = AppUiHelpers.toCDMav(uiMav)
                // A null output becomes an exception, so it reaches handleError and uiMav keeps
                // its previous value.
                val output = mavControlloUseCase.execute(mavControllo)
                    ?: throw IllegalStateException()
                uiMav = AppUiHelpers.toUIMav(output)
            } catch (e: Exception) {
                handleError(e)
            } finally {
                AppUiHelpers.stopLoading(this, context = this)
            }
        }
    }
}
