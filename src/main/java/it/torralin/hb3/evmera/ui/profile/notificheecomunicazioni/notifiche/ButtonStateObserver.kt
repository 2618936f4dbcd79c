package it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche

import androidx.lifecycle.Observer
import app.ui.binding.FragmentNotificheSmsEmailBinding

/**
 * The next button of the SMS alerts: [kind] 0 follows the SMS service (no mobile number, nothing to
 * confirm), 1 shows it once the alert is loaded.
 */
class ButtonStateObserver<T>(private val kind: Int, private val binding: FragmentNotificheSmsEmailBinding) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            0 -> binding.nextButton.isEnabled = value == true
            else -> binding.nextButton.visibility = if (value != null) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
    }
}
