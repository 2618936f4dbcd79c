package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/**
 * Observer of the session state: an error means the session is over. [sessionWarning] is told
 * at once, then the error dialog is shown and closing it, either way, runs [logout].
 */
class SessionErrorHandler<T>(
    private val activity: FragmentActivity,
    private val sessionWarning: () -> Unit,
    private val logout: () -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        if (value !is UiState.Error) return
        sessionWarning()
        createErrorDialog(activity, value, logout, logout)
    }
}
