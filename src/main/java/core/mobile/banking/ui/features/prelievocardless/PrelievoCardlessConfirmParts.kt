package core.mobile.banking.ui.features.prelievocardless

import android.view.View
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessConfirmFragment
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessViewModel

/** "Avanti" of the confirmation: the bank is asked how the withdrawal is authorised (the PIN pad follows). */
class ConfirmClickListener(private val fragment: PrelievoCardlessConfirmFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.viewModel.authorize()
}

/** The PIN pad could not be opened: the error is shown. */
class AuthDialogCallback(private val viewModel: PrelievoCardlessViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.reportError(e)
}

/** The DP310 token's dialog could not be opened: the error is shown. */
class DispositiveAuthCallback(private val viewModel: PrelievoCardlessViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.reportError(e)
}
