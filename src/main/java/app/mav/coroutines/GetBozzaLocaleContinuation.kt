/*
 * Loads the last MAV draft into previousMav, converted to the form's UI model, and sends errors to
 * handleError.
 */
package app.mav.coroutines

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity
import it.torralin.hb3.evmera.ui.mav.FormMavViewModel
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

class GetBozzaLocaleContinuation(
    private val viewModel: FormMavViewModel
) {

    suspend operator fun invoke() {
        with(viewModel) {
            try {
                // Returning early means a previousMav that is already loaded is never replaced by
                // a later call.
                if (previousMav != null) return
                getLastDraftUseCase
                    .execute(TipologiaDraftAutosave.MAV)
                    ?.let {
                        // Only a MavDraftEntity is used. A null result or any other entity type
                        // leaves previousMav as it was.
                        when (it) {
                            is MavDraftEntity -> {
                                previousMav = AppUiHelpers.toUIMav(it)
                            }
                        }
                    }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
