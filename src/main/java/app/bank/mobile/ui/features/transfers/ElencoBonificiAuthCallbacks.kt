package app.bank.mobile.ui.features.transfers

import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.ElencoBonificiViewModel

/**
 * The PIN pad of a recurring transfer's change of state, opened from the list's summary (unnamed/ElencoBonificiAuthHandler),
 * stopped without an outcome (a refused or failed authorisation): the summary shows the error and the order stays as it was.
 */
open class ElencoBonificiAuthCallback(private val viewModel: ElencoBonificiViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.showError(e)
}

/** The same, for the PIN pad opened on the dispositive credential. */
class ElencoBonificiAuthCallbackLegacy(viewModel: ElencoBonificiViewModel) : ElencoBonificiAuthCallback(viewModel)
