package app.mobile.banking.client.extensions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.fragment.util.handleError

/** The observer of a contact screen's state: an error shows its dialog, then [onClose] (OK) or [onCancel] (dismissed). */
fun <T> uiStateObserver(activity: FragmentActivity, onClose: () -> Unit, onCancel: () -> Unit): Observer<T> =
    activity.handleError(onClose = onClose, onCancel = onCancel)
