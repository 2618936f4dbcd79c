package app.mobile.banking.presentation.ui.bonifico

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.bonificobir.BonificoBirNavType
import it.torralin.hb3.evmera.ui.bonificobir.BonificoBirRevocaFragment
import it.torralin.hb3.evmera.ui.bonificobir.BonificoBirViewModel
import androidx.navigation.NavArgs

/**
 * The base of the BIR transfer's revocation: the bank's request for the revocation's credential opens the
 * PIN pad (or the DP310 token's dialog); the pad's outcome goes to the screen (an ActivationResultListener).
 */
abstract class BaseRevocaFragment(@LayoutRes layout: Int) : Fragment(layout) {

    /** The view models come from the app's container (the screen names its own viewModel). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    private val revocaViewModel: BonificoBirViewModel by navGraphViewModels(R.id.bonificobir) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errors = { e: Exception -> revocaViewModel.handleError(e) }
        // Only the authorisation asked for: the screen's own observer shows the other errors.
        revocaViewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError<UiState>(
            onHandled = {},
            onAuthRequired = { authType -> revocaViewModel.createAuthMode(authType)?.let { openAuthDialogFragment(it, errors) } },
            onDP310Required = { authType -> revocaViewModel.createAuthMode(authType)?.let { openDP310DispositiveAuthDialogFragment(it, errors) } }
        ))
    }
}

/** Safe Args of the BIR transfer's revocation: how it is reached (key "navType"). */
data class BonificoBirNavArgs(val navType: BonificoBirNavType = BonificoBirNavType.REVOKE) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("navType", navType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonificoBirNavArgs {
            bundle.classLoader = BonificoBirNavArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return BonificoBirNavArgs(bundle.getSerializable("navType") as BonificoBirNavType? ?: BonificoBirNavType.REVOKE)
        }
    }
}

/** The revocation has been authorised: the transfer's result shows it revoked. */
class ResultObserver(private val fragment: BonificoBirRevocaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // The transfer's own authorisation (an event still pending from the summary) is not the revocation's.
        if (!fragment.viewModel.isPaymentFlagSet()) return
        fragment.viewModel.hideLoading()
        fragment.findNavController().navigate(R.id.action_navigate_bonificobir_revoca_to_bonificobir_esito)
    }
}
