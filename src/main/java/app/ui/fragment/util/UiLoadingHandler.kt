package app.ui.fragment.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Loading state of a screen, delegated to by the view models ("UiLoadingHandler by ..."):
 * every show/start posts [UiState.Loading], every hide/stop/dismiss posts [UiState.Idle].
 */
interface UiLoadingHandler {
    val loadingState: LiveData<UiState>

    fun showLoading()
    fun hideLoading()
    fun startLoading() = showLoading()
    fun stopLoading() = hideLoading()
    fun dismissLoading() = hideLoading()
    fun showContent() = hideLoading()
}

class UiLoadingHandlerImpl : UiLoadingHandler {
    private val state = MutableLiveData<UiState>()
    override val loadingState: LiveData<UiState> get() = state

    override fun showLoading() = state.postValue(UiState.Loading)

    override fun hideLoading() = state.postValue(UiState.Idle)
}
