/*
 * Supports the cytenix result screen. It provides a base fragment whose view models come from the
 * app container's factory, and the arguments read from a Bundle. It also holds the observers and
 * the action listener attached by CytenixEsitoFragment. The link observers show messages through
 * one shared snackbar helper. The PDF observer writes and shares the receipt bytes, and the
 * listener turns each tapped action into a view-model call or a navigation.
 */
package app.ui.fragment.core.features.cytenix

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.cytenix.CytenixEsitoFragment
import it.torralin.hb3.evmera.ui.cytenix.CytenixEsitoFragment.CytenixResultActions
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.evmera.views.CDSMultipleActions

/*
 * The pay-by-link result's base, arguments and listeners (CytenixEsitoFragment).
 */

/** Base of the pay-by-link result: the app's view models. */
open class BaseCytenixEsitoFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    /**
     * View models from this fragment's default factory are built by the app container.
     * requireContext means this getter is read only while the fragment is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}

/** The result's arguments: the One-Click outcome and alias (a payment by link has none). */
data class CytenixEsitoArgs(val esitoOneClick: EsitoOneClick, val aliasOneClick: String? = null) : NavArgs {
    companion object {
        /**
         * If "esitoOneClick" is absent or not an EsitoOneClick, as? and the elvis fall back to
         * EsitoOneClick.nOONECLICK. If "aliasOneClick" is absent, the alias is null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CytenixEsitoArgs = CytenixEsitoArgs(
            bundle.getSerializable("esitoOneClick") as? EsitoOneClick ?: EsitoOneClick.nOONECLICK,
            bundle.getString("aliasOneClick")
        )
    }
}

/**
 * Shows a long snackbar through the MainViewModel scoped to the activity. The text is the key
 * translated by the fragment's view model.
 */
private fun CytenixEsitoFragment.message(key: String, icon: Int) =
    ViewModelProvider(requireActivity())[MainViewModel::class.java].showMessage(
        SnackbarMessage(messageIconId = icon, messageText = viewModel.translate(key), duration = CDSFadingSnackbarDuration.LONG_DURATION)
    )

/** The link was sent again. */
class CompletedObserver(private val fragment: CytenixEsitoFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) = fragment.message("cytenix.risultato.link_inviato.label", R.drawable.ic_link_attachment)
}

/** The link could not be sent again. */
class ErrorFlagObserver(private val fragment: CytenixEsitoFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Only true shows the failure message; false does nothing.
        if (value) fragment.message("cytenix.risultato.link_non_inviato.label", R.drawable.ic_close_edit)
    }
}

/** The receipt, shared as a PDF. */
class PdfBytesObserver(private val fragment: CytenixEsitoFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        // The file name is cytenix_ plus cytenixId, or cytenix_ricevuta when the id is null; an id
        // of 42 gives cytenix_42.
        fragment.shareFile(fragment.writeBytesAsPdf(value, "cytenix_${fragment.viewModel.currentCytenix.cytenixId ?: "ricevuta"}"))
    }
}

/** The result's actions: a new payment, the same again, the receipt, the link again, home. */
class ActionClickListener(private val fragment: CytenixEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.viewModel
        // Actions are told apart by comparing tooltipIcon with each CytenixResultActions value. A
        // value that matches none does nothing.
        when (action.tooltipIcon) {
            CytenixResultActions.NEW.value -> {
                // The current payment is replaced with an empty one before navigating, so the form
                // opens blank.
                viewModel.currentCytenix = viewModel.newEmptyCytenix()
                fragment.findNavController().navigate(R.id.cytenix)
            }
            CytenixResultActions.RETRY.value -> {
                viewModel.resetCurrentCytenix()
                // The bundle takes whatever currentCytenix holds when it is built, so the reset
                // has to happen first. The key is the string resource dispositiveModel.
                fragment.findNavController().navigate(R.id.cytenix, Bundle().apply {
                    putParcelable(fragment.getString(R.string.dispositiveModel), viewModel.currentCytenix)
                })
            }
            CytenixResultActions.SHARE.value -> viewModel.stampaDettaglio()
            CytenixResultActions.SHARELINK.value -> viewModel.inviaLink()
            CytenixResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}
