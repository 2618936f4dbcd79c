package app.mobile.banking.ui.screens.common

import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.giroconto.GirocontoViewModel

/** The own-account transfer has been authorised: the form's local draft is no longer needed. */
suspend fun UIBonifico.saveAuthorizedBonifico(viewModel: GirocontoViewModel) {
    viewModel.deleteBozzaLocale()
}
