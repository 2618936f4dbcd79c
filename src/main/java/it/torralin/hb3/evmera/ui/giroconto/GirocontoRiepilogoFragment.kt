/*
 * Keeps the summary's disclaimer text hidden, whatever visibility the base summary screen asks
 * for.
 */
package it.torralin.hb3.evmera.ui.giroconto

import android.view.View
import app.mobile.banking.ui.screens.common.BaseRiepilogoFragment

class GirocontoRiepilogoFragment : BaseRiepilogoFragment() {
    override fun setDisclaimerVisible(isVisible: Boolean) {
        binding.disclaimerText.visibility = View.GONE
    }
}
