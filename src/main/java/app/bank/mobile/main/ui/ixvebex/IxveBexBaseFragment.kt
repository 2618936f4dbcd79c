package app.bank.mobile.main.ui.ixvebex

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ixvebex.ui.ixveBexResultActions
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.di.AppContainer
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import app.ui.fragment.util.UiState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.ixvebex.BonificoViewModel

/**
 * The base of the SEPA transfer's revocation: the bank's request for the revocation's credential opens the
 * PIN pad (or the DP310 token's dialog); once the pad has authorised it, the transfer's result shows the
 * revocation.
 */
abstract class IxveBexBaseFragment(@LayoutRes layout: Int) : Fragment(layout) {

    /** The view models come from the app's container (the screen names its own viewModel). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    private val revocaViewModel: BonificoViewModel by navGraphViewModels(R.id.ixvebex) { defaultViewModelProviderFactory }

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errors = { e: Exception -> revocaViewModel.handleError(e) }
        // Only the authorisation asked for: the screen's status observer shows the other errors.
        revocaViewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError<UiState>(
            onHandled = {},
            onAuthRequired = { authType -> revocaViewModel.authModeFor(authType)?.let { openAuthDialogFragment(it, errors) } },
            onDP310Required = { authType -> revocaViewModel.authModeFor(authType)?.let { openDP310DispositiveAuthDialogFragment(it, errors) } }
        ))
        revocaViewModel.dispositiveDoneEventLive.observe(viewLifecycleOwner) {
            // The transfer's own authorisation (an event still pending from the summary) is not the revocation's.
            if (!revocaViewModel.isRevoke()) return@observe
            revocaViewModel.clearErrorState()
            mainViewModel.actions.value = ixveBexResultActions(revocaViewModel)
            findNavController().navigate(R.id.action_navigate_bonifico_sepa_revoca_to_bonifico_sepa_esito)
        }
    }
}
