package app.core.modules.ui.screens.common.fragment

import androidx.lifecycle.viewModelScope
import app.ui.list.DialogActionListener
import it.torralin.hb3.evmera.ui.profile.block.AccountBlockFragment
import kotlinx.coroutines.launch

/**
 * The confirmation of the block of the user: asks the bank how to authorise it; the screen's view
 * model hands the answer to its error observer, which opens the PIN pad.
 */
class BlockDialogListener(private val fragment: AccountBlockFragment) : DialogActionListener {

    override fun onPositive() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.showLoading()
            try {
                viewModel.getUserBlockAuthInformationsUseCase.execute()
            } catch (e: Exception) {
                viewModel.showError(e)
            }
        }
    }
}
