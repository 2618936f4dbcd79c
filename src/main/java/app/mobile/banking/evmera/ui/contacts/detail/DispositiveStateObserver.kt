package app.mobile.banking.evmera.ui.contacts.detail

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.contacts.detail.ContactDetailFragment

/** A contact added or modified (its disposition authorised) is announced on the detail. */
class DispositiveStateObserver(private val fragment: ContactDetailFragment) : Observer<UIDispositiveState?> {
    override fun onChanged(value: UIDispositiveState?) {
        if (value != null) ContactDetailFragment.showSuccessSnackbar(fragment)
    }
}
