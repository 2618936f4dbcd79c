package app.ui.fragment.util

import androidx.lifecycle.LiveData

/**
 * Errors of a screen, delegated to by the view models ("UiErrorHandler by ..."): each error is
 * posted as a [UiState.Error] on [uiState], which the screen observes with handleError().
 */
interface UiErrorHandler {
    val uiState: LiveData<UiState>

    fun handleError(e: Exception)
    fun showError(e: Exception) = handleError(e)
    fun handleException(e: Exception) = handleError(e)
}

class UiErrorHandlerImpl : UiErrorHandler {
    private val state = SingleLiveEvent<UiState>()
    override val uiState: LiveData<UiState> get() = state

    override fun handleError(e: Exception) = state.postValue(UiState.Error(e))
}
