package app.mobile.banking.presentation.common

import androidx.lifecycle.LiveData
import app.ui.fragment.util.SnackbarMessage

/** The messages a screen shows in its fading snackbar, and the requests to fade it out. */
interface UiFadingSnackbarHandler {
    fun snackbarMessages(): LiveData<SnackbarMessage>

    fun fadeOutEvents(): LiveData<Unit>

    fun showSnackbar(message: SnackbarMessage)

    /** Fades the snackbar out. */
    fun hide()
}
