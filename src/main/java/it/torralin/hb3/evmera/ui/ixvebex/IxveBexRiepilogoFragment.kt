package it.torralin.hb3.evmera.ui.ixvebex

import android.view.View
import app.bank.mobile.main.ui.ixvebex.IxveBexRiepilogoBaseFragment

class IxveBexRiepilogoFragment : IxveBexRiepilogoBaseFragment() {

    // The disclaimer is always hidden, whatever is requested
    override fun hideDisclaimer(hidden: Boolean) {
        // The flag is ignored; GONE also removes the text's layout space.
        binding.disclaimerText.visibility = View.GONE
    }
}
