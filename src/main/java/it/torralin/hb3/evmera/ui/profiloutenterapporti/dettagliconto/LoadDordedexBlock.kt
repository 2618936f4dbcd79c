package it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto

import it.torralin.hb3.evmera.ui.profiloutenterapporti.ProfiloUtenteDordedexViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the user's accounts by service into the view model's servizi, with loading on while it runs. */
class LoadDordedexBlock(
    private val viewModel: ProfiloUtenteDordedexViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.mutableLoading.value = true
            viewModel.mutableServizi.value = viewModel.dordedexProfiloUseCase()
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            viewModel.mutableLoading.value = false
        }
    }
}
