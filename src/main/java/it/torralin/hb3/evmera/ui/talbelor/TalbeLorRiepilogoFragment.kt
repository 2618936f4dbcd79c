package it.torralin.hb3.evmera.ui.talbelor

import androidx.core.view.isVisible
import app.base.lib.ui.feature.talbelor.BaseTalbeLorRiepilogoFragment

/**
 * Summary screen that differs from its base only in the disclaimer handling.
 */
class TalbeLorRiepilogoFragment : BaseTalbeLorRiepilogoFragment() {

    override fun setDisclaimerVisible(isVisible: Boolean) {
        //The disclaimer is always hidden, whatever is requested
        binding.disclaimerText.isVisible = false
    }
}
