package app.banking.core.ui.features.ripetitivo

import common.cards.support.toUiRecurringTransfer
import it.torralin.hb3.evmera.ui.belvera.RipetitivoViewModel
import it.torralin.hb3.evmera.ui.common.copy

/** A suspended or reactivated order read again from the bank, its authorisation's outcome kept. */
suspend fun reloadAfterAuth(viewModel: RipetitivoViewModel) {
    val state = viewModel.uiBonificoState
    val code = state.disposizione.codiceDisposizione ?: return
    val account = state.ordinante?.contoValrenex ?: return
    try {
        viewModel.uiBonificoState = toUiRecurringTransfer(viewModel.belveRaDettaglioUseCase.execute(code, account))
            .copy(dispositiveState = state.dispositiveState)
    } catch (e: Exception) {
        viewModel.showError(e)
    }
}

/** The bank has not saved the payee in the address book (autosave CHECK): the result offers to. */
fun saveAutosaveBeneficiario(viewModel: RipetitivoViewModel) {
    viewModel.isBeneficiarioCheck.value = true
}
