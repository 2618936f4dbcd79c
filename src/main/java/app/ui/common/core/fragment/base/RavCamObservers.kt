package app.ui.common.core.fragment.base

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.rav.RavCamFragment

/** A valid RAV code read by the scanner: the form opens with it. */
class MessageObserver(private val fragment: RavCamFragment) : Observer<String> {
    override fun onChanged(value: String) = fragment.navigateToForm(value)
}

/** A code that is not a RAV's: the scanner's toast says so. */
class NavigationObserver(private val fragment: RavCamFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) = fragment.toast?.show() ?: Unit
}
