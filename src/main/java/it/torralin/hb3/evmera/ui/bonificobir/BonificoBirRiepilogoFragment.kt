/*
 * Keeps the summary screen's disclaimer hidden: whatever visibility the base class asks for, it is
 * set to GONE.
 */
package it.torralin.hb3.evmera.ui.bonificobir

import android.view.View
import app.mobile.banking.presentation.ui.bonifico.BaseRiepilogoFragment

class BonificoBirRiepilogoFragment : BaseRiepilogoFragment() {
    override fun onDisclaimerVisibility(isVisible: Boolean) {
        binding.disclaimerText.visibility = View.GONE
    }
}
