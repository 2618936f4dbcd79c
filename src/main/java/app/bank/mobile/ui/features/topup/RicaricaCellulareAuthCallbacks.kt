package app.bank.mobile.ui.features.topup

import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareViewModel

/** A failure opening the top-up's PIN pad, reported on its screen. */
class RicaricaCellulareAuthCallbackLegacy(private val viewModel: RicaricaCellulareViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}

/** A failure opening the top-up's DP310 token dialog, reported on its screen. */
class RicaricaCellulareAuthCallback(private val viewModel: RicaricaCellulareViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}
