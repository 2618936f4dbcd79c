package app.ui.fragment.dispositive

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoNavType
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoRevocaFragment
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoViewModel

/**
 * The base of the deposit transfer's revocation: the view models come from the app's container, and the bank's
 * request for the revocation's credential opens the PIN pad (or the DP310 token's dialog).
 */
abstract class BaseDispositiveFragment(@LayoutRes layout: Int) : Fragment(layout) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    private fun depositoViewModel() =
        ViewModelProvider(findNavController().getBackStackEntry(R.id.bonificodeposito))[BonificoDepositoViewModel::class.java]

    fun dispositiveAction(authType: AuthType) {
        val viewModel = depositoViewModel()
        val mode = viewModel.buildAuthMode(authType) ?: return
        if (authType == AuthType.DP310) openDP310DispositiveAuthDialogFragment(mode) { viewModel.handleError(it) }
        else openAuthDialogFragment(mode, { viewModel.handleError(it) })
    }
}

/** Safe Args of the deposit transfer's revocation: where it was opened from (key "state"). */
data class BonificoDepositoArgs(val state: BonificoDepositoNavType = BonificoDepositoNavType.REVOKE) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("state", state) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonificoDepositoArgs {
            bundle.classLoader = BonificoDepositoArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return BonificoDepositoArgs(bundle.getSerializable("state") as BonificoDepositoNavType? ?: BonificoDepositoNavType.REVOKE)
        }
    }
}

/** The revocation authorised: the transfer's result shows it (the transfer's own authorisation is not the revocation's). */
class FragmentObserver(private val fragment: BonificoDepositoRevocaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        if (!fragment.viewModel.isUrgentTransfer()) return
        fragment.findNavController().navigate(R.id.action_navigate_bonifico_deposito_revoca_to_bonifico_deposito_esito)
    }
}
