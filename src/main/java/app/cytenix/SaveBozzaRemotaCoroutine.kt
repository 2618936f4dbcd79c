/*
 * Saves the current cytenix through generalInserisciBozzaRemotaUseCase after converting it with
 * toCDPlick and attaching a BozzaInfo stamped with the current Date.
 */
package app.cytenix

import app.core.shared.domain.models.bozza.BozzaInfo
import common.cards.support.toCDPlick
import common.cards.support.copy
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel
import java.util.Date

class SaveBozzaRemotaCoroutine(private val viewModel: CytenixViewModel) {
    suspend fun run() {
        try {
            val withBozza = viewModel.currentCytenix
                .toCDPlick()
                .copy(bozzaInfo = BozzaInfo(Date()))
            viewModel.generalInserisciBozzaRemotaUseCase.execute(withBozza)
            // Fires only if the insert returns normally; otherwise handleError runs instead.
            viewModel.confirmEvent.value = Unit
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
