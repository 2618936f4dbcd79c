package it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto

import it.torralin.hb3.evmera.ui.profiloutenterapporti.ProfiloUtenteDordedexViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the selected account (ProfiloUtenteDordedexViewModel.findSelectedRapporto) at the bank with the
 * [color] picked (the light or the dark one, as isTablet says), the [alias] typed and, when [favourite],
 * as the default of its service; then reloads the accounts. Nothing is sent when no account is selected.
 */
class RequestDordedexBlock(
    private val viewModel: ProfiloUtenteDordedexViewModel,
    private val color: String?,
    private val favourite: Boolean?,
    private val alias: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rapporto = viewModel.findSelectedRapporto() ?: return
        try {
            viewModel.mutableLoading.value = true
            viewModel.updateRapportoUseCase(
                rapporto.copy(
                    alias = alias ?: rapporto.alias,
                    coloreCardLight = color?.takeUnless { viewModel.isTablet } ?: rapporto.coloreCardLight,
                    coloreCardDark = color?.takeIf { viewModel.isTablet } ?: rapporto.coloreCardDark,
                    predefinito = if (favourite == true) true else rapporto.predefinito
                )
            )
            viewModel.mutableServizi.value = viewModel.dordedexProfiloUseCase()
            viewModel.mutableRefreshed.value = Unit
            viewModel.mutableMessages.value = viewModel.mutableMessages.value
            viewModel.mutableUpdateEvent.value = Unit
            if (favourite == true) viewModel.mutableEvent.value = DordedexEventContent(DordedexEvent.ACCOUNT_UPDATED)
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            viewModel.mutableLoading.value = false
        }
    }
}
