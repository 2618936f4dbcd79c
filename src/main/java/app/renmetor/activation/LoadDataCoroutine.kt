/*
 * Loads the verification status, then the profile, into the view model under a loading indicator;
 * an exception skips the rest of the load and goes to handleError, and finally hides the indicator
 * however the block ends.
 */
package app.renmetor.activation

import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel

class LoadDataCoroutine(val viewModel: RenmeTorActivationViewModel) {
    suspend operator fun invoke() {
        try {
            AppUiHelpers.showLoading(viewModel, viewModel)
            viewModel.userVerification = viewModel.verificaStatoUtenteUseCase.repository.verifyUserStatus()
            viewModel.userProfile = viewModel.profiliUseCase.loadProfile()
        } catch (e : Exception) {
            viewModel.handleError(e)
        } finally {
            AppUiHelpers.hideLoading(viewModel, viewModel)
        }
    }
}
