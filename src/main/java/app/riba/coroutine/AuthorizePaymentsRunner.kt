package app.riba.coroutine

import ca.cards.support.hideLoading
import ca.cards.support.showLoading
import it.torralin.hb3.evmera.ui.riba.RibaViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

/**
 * Starts the authorization of the selected riba payments; on failure hides the
 * loading indicator and reports the error.
 */
suspend fun RibaViewModel.runAuthorizePayments() {
    try {
        showLoading(this)
        functionType = CDAutenticazioniFunctionType.PAGAMENTI_RIBA
        val useCase = activationUseCase
        // When selectedItems is null this yields the text "null", not "0".
        val size = state.selectedItems?.size.toString()
        useCase.requestAuthorization(CDAutenticazioniFunctionType.PAGAMENTI_RIBA, size)
    } catch (e: Exception) {
        // Loading is hidden only here; on success it stays visible.
        hideLoading(this)
        handleError(e)
    }
}
