package app.main.client.ui.feature.riba

import androidx.annotation.LayoutRes
import androidx.navigation.navGraphViewModels
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.openAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.riba.RibaViewModel

/**
 * Base of the RiBa screens: a screen of the app with its layout that opens the PIN pad on the
 * checked payment when the bank asks for its authorisation.
 */
open class BaseRibaFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    private val ribaViewModel: RibaViewModel by navGraphViewModels(R.id.riba_navigation) { defaultViewModelProviderFactory }

    /** The PIN pad on the payment the bank checked. */
    fun onDispositiveAuth(authType: AuthType) {
        ribaViewModel.buildDispositiveAuth(authType)?.let { mode ->
            openAuthDialogFragment(mode, { e -> ribaViewModel.hideLoading(); ribaViewModel.handleError(e) })
        }
    }
}
