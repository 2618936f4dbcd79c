package unnamed

import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdiniTitoliDetailsFragment

/**
 * The order detail's callbacks of its state observer: kind 0 opens the credential's dialog for the
 * pending revocation (the DP310 token's, or the PIN pad), kind 1 takes an error: the revocation can be
 * tried again.
 */
class FragmentCallback(private val kind: Int, private val fragment: OrdiniTitoliDetailsFragment) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> {
                val authType = value as AuthType
                val mode = viewModel.getDispositiveAuthMode(authType) ?: return
                if (authType == AuthType.DP310) fragment.openDP310DispositiveAuthDialogFragment(mode, viewModel::onError)
                else fragment.openAuthDialogFragment(mode, viewModel::onError)
            }
            else -> viewModel.buttonVisible.value = viewModel.selectedItem?.revocabile == true
        }
    }
}
