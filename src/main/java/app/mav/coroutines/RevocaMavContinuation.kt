/*
 * Starts the authorization to revoke the current MAV. It records PAGMAVSP_ANNULLO as the current
 * function type and activates it through dispositivaUseCase, using the form's id as transaction
 * id.
 */
package app.mav.coroutines

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.mav.FormMavViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

class RevocaMavContinuation(
    private val viewModel: FormMavViewModel
) {

    suspend operator fun invoke() {
        with(viewModel) {
            try {
                AppUiHelpers.startLoading(this, context = this)
                val functionType = CDAutenticazioniFunctionType.PAGMAVSP_ANNULLO
                // The function type is set before activate, so it is recorded even when activate
                // throws.
                currentFunctionType = functionType
                dispositivaUseCase
                    .activate(
                        functionType = functionType,
                        transactionId = uiMav.id?.toString(),
                    )
            } catch (e: Exception) {
                // Loading is stopped only on failure. After a successful activate, it stays shown
                // here.
                AppUiHelpers.stopLoading(this, context = this)
                handleError(e)
            }
        }
    }
}
