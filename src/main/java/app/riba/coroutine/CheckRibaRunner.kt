package app.riba.coroutine

import ca.cards.support.hideLoading
import ca.cards.support.showLoading
import ca.cards.support.toRibaViewModel
import it.torralin.hb3.evmera.ui.riba.RibaViewModel

/**
 * Sends the current riba state to the service for checking, replaces the state
 * with the result and signals the dismissal; the loading indicator is hidden
 * in every case.
 */
suspend fun RibaViewModel.runCheckRiba() {
    try {
        try {
            showLoading(this)
            val serviceHandler = ribaServiceHandler
            val inputDTO = state.toCDModel()
            val outputDTO = serviceHandler.repository.checkRiba(inputDTO)
            state = outputDTO.toRibaViewModel()
            // Dismissal follows the state replacement; a failed check skips both, leaving the
            // state unchanged.
            mutableDismiss.setValue(Unit)
        } catch (e: Exception) {
            handleError(e)
        }
    } finally {
        // Runs after success, handled errors, and anything handleError itself throws.
        hideLoading(this)
    }
}
