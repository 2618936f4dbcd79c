package app.ui.bonifico

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.core.lib.domain.usecases.operations.AuthorizationRequiredException
import app.ui.fragment.util.UiState
import app.ui.fragment.util.openAuthDialogFragment
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleNavType
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleRevocaFragment
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleViewModel
import it.torralin.hb3.evmera.ui.bonificoagfiscale.isFlagEnabled

/**
 * The base of the tax-deduction transfer's revocation: once the bank asks for the revocation's credential,
 * [checkProtectionThenGetPin] opens the PIN pad (or the DP310 token's dialog).
 */
abstract class BaseRevocaFragment(@LayoutRes layout: Int) : Fragment(layout) {

    /** The view models come from the app's container (the screen names its own). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    private val revocaViewModel: BonificoAgFiscaleViewModel by navGraphViewModels(R.id.bonificoagfiscale) { defaultViewModelProviderFactory }

    /** The pad for [authType], or for the credential the bank has just asked for. */
    fun checkProtectionThenGetPin(authType: AuthType?) {
        val asked = authType ?: ((revocaViewModel.uiState.value as? UiState.Error)?.exception as? AuthorizationRequiredException)?.authType
            ?: return
        val mode = revocaViewModel.buildAuthMode(asked) ?: return
        val errors = { e: Exception -> revocaViewModel.handleError(e) }
        if (asked == AuthType.DP310) openDP310DispositiveAuthDialogFragment(mode, errors) else openAuthDialogFragment(mode, errors)
    }

    /** No credential asked: the result of the revocation is shown as it is. */
    @Suppress("UNUSED_PARAMETER")
    fun openRiepilogoFragment(authType: AuthType?) {
        findNavController().navigate(R.id.action_navigate_bonificoagfiscale_revoca_to_bonificoagfiscale_esito)
    }
}

/** Safe Args of the tax-deduction transfer's revocation: how it is reached (key "navType"). */
data class BonificoAgFiscaleRevocaArgs(val navType: BonificoAgFiscaleNavType = BonificoAgFiscaleNavType.REVOKE) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("navType", navType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonificoAgFiscaleRevocaArgs {
            bundle.classLoader = BonificoAgFiscaleRevocaArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return BonificoAgFiscaleRevocaArgs(bundle.getSerializable("navType") as BonificoAgFiscaleNavType? ?: BonificoAgFiscaleNavType.REVOKE)
        }
    }
}

/** The revocation has been authorised: the transfer's result shows it revoked. */
class AuthResultObserver(private val fragment: BonificoAgFiscaleRevocaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        // The transfer's own authorisation (an event still pending from the summary) is not the revocation's.
        if (!fragment.getViewModel().isFlagEnabled()) return
        fragment.getViewModel().hideLoading()
        fragment.findNavController().navigate(R.id.action_navigate_bonificoagfiscale_revoca_to_bonificoagfiscale_esito)
    }
}
