/*
 * Loads the RIBA parameters and the user's codice fiscale into the view model, then emits true to
 * the collector.
 */
package app.riba.coroutine

import it.torralin.hb3.evmera.ui.riba.RibaViewModel
import kotlinx.coroutines.flow.FlowCollector

class RibaFlowContinuation(
    private val viewModel: RibaViewModel
) {
    suspend fun run(collector: FlowCollector<Boolean>) {
        // Each load has its own try, so a failure in the parameters still lets the title load, and
        // true is emitted even if both fail.
        try {
            viewModel.ribaDetail = viewModel.ribaParametersUseCase.repository.getRibaParameters()
        } catch (e: Exception) {
            viewModel.handleError(e)
        }

        try {
            // A profile with no user data or no personal data gives an empty title rather than
            // null.
            viewModel.mutableTitle.value = viewModel.profiliUseCase.getProfile().let { profile ->
                profile.datiUtente?.datiPersonali?.codiceFiscale ?: ""
            }
        } catch (e: Exception) {
            viewModel.handleError(e)
        }

        collector.emit(true)
    }
}
