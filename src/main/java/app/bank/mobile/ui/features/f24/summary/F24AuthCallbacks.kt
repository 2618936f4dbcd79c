package app.bank.mobile.ui.features.f24.summary

import it.torralin.hb3.evmera.ui.f24.summary.F24SummaryViewModel

/** The PIN pad could not run: the summary stops waiting and shows the error. */
class SummaryAuthCallback(private val viewModel: F24SummaryViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.onAuthError(e)
}

/** The DP310 token's dialog could not run: the same. */
class NavAuthCallback(private val viewModel: F24SummaryViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.onAuthError(e)
}
