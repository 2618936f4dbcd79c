package app.banking.client.ui.screens.profile.block

import it.torralin.hb3.evmera.ui.profile.block.AccountBlockViewModel

/** The PIN pad of the block could not be opened: the error goes to the screen. */
class BlockStartAuthCallback(private val viewModel: AccountBlockViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.showError(e)
}

/** The DP310 token's dialog of the block could not be opened: the error goes to the screen. */
class BlockResumeAuthCallback(private val viewModel: AccountBlockViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.showError(e)
}
