package app.core.shared.ui.feature.mav

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.mav.MavCamFragment

/** A valid MAV code read by the scanner: the form opens with it. */
class MessageObserver(private val fragment: MavCamFragment) : Observer<String> {
    override fun onChanged(value: String) = MavCamFragment.navigateToForm(fragment, value)
}

/** A code that is not a MAV's: the scanner's toast says so. */
class SuccessObserver(private val fragment: MavCamFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.toast?.show()
    }
}
