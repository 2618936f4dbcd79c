/*
 * Keeps the base summary screen but always hides its disclaimer, whatever visibility is requested.
 */
package it.torralin.hb3.evmera.ui.belvera

import android.view.View
import belvera.ui.RiepilogoBaseFragment

class BelveRaRiepilogoFragment : RiepilogoBaseFragment() {

    override fun updateDisclaimer(isVisible: Boolean) {
        binding.disclaimerText.visibility = View.GONE
    }
}
