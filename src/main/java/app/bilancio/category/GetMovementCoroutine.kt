/*
 * Fetches the balance for one movement id through the view model's use case and publishes it to
 * movements. Any exception goes to handleError instead.
 */
package app.bilancio.category

import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryViewModel

class GetMovementCoroutine
    (val viewModel: BilancioCategoryViewModel, val movementId: String) {

    suspend operator fun invoke () {
        try {
            viewModel.movements.setValue((viewModel.movementBalanceUseCase.invoke(movementId)))
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
