/*
 * Handles two outputs of the car tax result screen: an observer writes the receipt's bytes to a
 * PDF and shares it, and a listener turns each tapped action into navigation or a print call. Both
 * reach the view model through the fragment they hold.
 */
package app.core.main.ui.base.section

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bolloaci.BaseBolloAciEsitoFragment
import it.torralin.hb3.evmera.views.CDSMultipleActions

/* The car tax result's parts. */

/** The receipt's PDF, shared. */
class BolloAciEsitoObserver(private val fragment: BaseBolloAciEsitoFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        // The file is named "bollo_" plus the payment's linked id; with no bollo or no id, the
        // name becomes "bollo_null".
        fragment.shareFile(fragment.writeBytesAsPdf(value, "bollo_${fragment.bolloAciViewModel.bollo?.linkedId}"))
    }
}

/** An action of the result, by its id: a new payment, the same again, the receipt, home. */
class BolloAciActionListener(private val fragment: BaseBolloAciEsitoFragment) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        // Actions are told apart by their tooltipIcon value; an id that matches none of the four
        // does nothing.
        when (action.tooltipIcon) {
            BaseBolloAciEsitoFragment.BolloAciResultActions.NEW.value,
            BaseBolloAciEsitoFragment.BolloAciResultActions.RETRY.value ->
                fragment.findNavController().popBackStack(R.id.navigation_bolloaci, false)
            BaseBolloAciEsitoFragment.BolloAciResultActions.SHARE.value -> fragment.bolloAciViewModel.print()
            BaseBolloAciEsitoFragment.BolloAciResultActions.HOME.value -> fragment.goBackToNavigationRoot()
        }
    }
}
