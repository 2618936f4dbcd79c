/*
 * Sends a link for the current cytenix id while progress is shown, firing completedEvent on
 * success, or errorFlagEvent when the id is null or the call returns 0; exceptions go to
 * handleError.
 */
package app.cytenix

import common.cards.support.hideProgress
import common.cards.support.showProgress
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel

class InviaLinkCoroutine(private val viewModel: CytenixViewModel) {
    suspend fun run() {
        try {
            viewModel.showProgress(viewModel)
            val id = viewModel.currentCytenix.id
            if (id == null) {
                viewModel.errorFlagEvent.value = true
            } else {
                val sent = viewModel.inviaLinkUseCase.repository.inviaLink(id.toLong())
                if (sent == 0) {
                    viewModel.errorFlagEvent.value = true
                } else {
                    viewModel.completedEvent.value = Unit
                }
            }
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            // In finally, so progress is hidden after success, error flag or exception alike.
            viewModel.hideProgress(viewModel)
        }
    }
}
