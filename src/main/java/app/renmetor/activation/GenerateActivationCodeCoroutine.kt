/*
 * Generates an activation code for the verified user, then requests authorization of the returned
 * disposition, with a loading indicator shown throughout. The two-argument invoke just launches
 * the suspending invoke in the given scope and returns Unit at once.
 */
package app.renmetor.activation

import ca.cards.support.AppUiHelpers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType

class GenerateActivationCodeCoroutine(val viewModel: RenmeTorActivationViewModel) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /** As the click listener hands it to launch: the block runs this in the view model's scope. */
    constructor(viewModel: RenmeTorActivationViewModel, completion: Continuation<*>?) : this(viewModel)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        scope.launch { this@GenerateActivationCodeCoroutine() }
        return Unit
    }

    suspend operator fun invoke() {
        try {
            AppUiHelpers.showLoading(viewModel, viewModel)

            // requireNotNull throws if no verified user code is loaded yet; the catch sends that
            // to handleError, as it does for repository failures.
            val virtualDisposition = viewModel.controlloGeneraCodiceAttivazioneUseCase.repository.generateActivationCode(
                requireNotNull(viewModel.userVerification?.userCode)
            )
            viewModel.virtualDisposition = virtualDisposition

            viewModel.lastCDAutenticazioniFunctionType = CDAutenticazioniFunctionType.JIFFY_P2B_ACCOUNT

            // Reads back the disposition and function type stored just above, so those assignments
            // must come first.
            viewModel.dispositivaUseCase.requestAuthorization(
                viewModel.lastCDAutenticazioniFunctionType,
                requireNotNull(viewModel.virtualDisposition?.id?.codiceDisposizione)
            )
        } catch (e : Exception) {
            viewModel.handleError(e)
        } finally {
            AppUiHelpers.hideLoading(viewModel, viewModel)
        }
    }
}
