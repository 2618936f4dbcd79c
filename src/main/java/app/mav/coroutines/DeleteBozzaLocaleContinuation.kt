/*
 * Deletes the saved drafts of type TipologiaDraftAutosave.MAV through deleteDraftsUseCase and
 * passes any exception to handleError, with no loading indicator.
 */
package app.mav.coroutines

import it.torralin.hb3.evmera.ui.mav.FormMavViewModel
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

class DeleteBozzaLocaleContinuation(
    private val viewModel: FormMavViewModel
) {

    suspend operator fun invoke() {
        with(viewModel) {
            try {
                deleteDraftsUseCase.execute(TipologiaDraftAutosave.MAV)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
