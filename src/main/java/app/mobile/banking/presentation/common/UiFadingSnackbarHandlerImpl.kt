/*
 * Backs the snackbar handler with two MutableLiveData: showSnackbar and hide post to them, and the
 * getters hand them out as read-only LiveData for the screen to observe.
 */
package app.mobile.banking.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.fragment.util.SnackbarMessage

class UiFadingSnackbarHandlerImpl : UiFadingSnackbarHandler {
    private val messages = MutableLiveData<SnackbarMessage>()
    private val fadeOuts = MutableLiveData<Unit>()

    override fun snackbarMessages(): LiveData<SnackbarMessage> = messages

    override fun fadeOutEvents(): LiveData<Unit> = fadeOuts

    /**
     * postValue works from any thread, but values posted before the main thread applies them
     * collapse into the last one.
     */
    override fun showSnackbar(message: SnackbarMessage) = messages.postValue(message)

    override fun hide() = fadeOuts.postValue(Unit)
}
