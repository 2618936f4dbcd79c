package app.ui.fragment.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/**
 * Observer of the session state: an error means the session is over. [sessionWarning] is told
 * at once, then the error dialog is shown and closing it, either way, runs [logout].
 */
class SessionErrorHandler(
    private val activity: FragmentActivity,
    private val sessionWarning: () -> Unit,
    private val logout: () -> Unit
) : Observer<UiState> {

    override fun onChanged(value: UiState) {
        if (value !is UiState.Error) return
        sessionWarning()
        createErrorDialog(activity, value, logout, logout)
    }
}
