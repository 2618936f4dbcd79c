/*
 * Summary screen from BaseRiepilogoFragment whose disclaimer text stays hidden whatever visibility
 * is requested.
 */
package it.torralin.hb3.evmera.ui.bonificoagfiscale

import android.view.View
import app.ui.bonifico.BaseRiepilogoFragment

class BonificoAgFiscaleRiepilogoFragment : BaseRiepilogoFragment() {
    override fun setDisclaimerVisibility(isVisible: Boolean) {
        binding.disclaimerText.visibility = View.GONE
    }

}
