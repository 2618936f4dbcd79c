package app.ixvebex.ui

import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.ixvebex.BonificoViewModel

/** The transfer has been authorised: the form's local draft is no longer needed. */
suspend fun UIBonifico.onDispositiveAuthorized(viewModel: BonificoViewModel) {
    viewModel.deleteBozzaLocale()
}

/**
 * The bank has not saved the payee in the address book (autosave CHECK): the result screen offers it
 * to the user with the payee's name.
 */
fun saveAutosaveBeneficiario(viewModel: BonificoViewModel) {
    viewModel.messageEvent.value = viewModel.translate("ixvebex.info.salvabeneficiario.message").toString()
        .replace("%1", viewModel.bonifico.beneficiaryName)
}
