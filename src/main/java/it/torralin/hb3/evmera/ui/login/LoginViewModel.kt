package it.torralin.hb3.evmera.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/**
 * View model of the login graph (shared by its screens through navGraphViewModels): the user code
 * and password typed on the login screen, and whether the login button can be pressed.
 */
class LoginViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    @JvmField
    var username: String? = null

    @JvmField
    var password: String? = null

    private val buttonStateData = MutableLiveData(false)

    /** True when both the user code and the password are filled in. */
    val buttonState: LiveData<Boolean> get() = buttonStateData

    /** The user code and password as typed. */
    fun onCredentialsChanged(username: String?, password: String?) {
        this.username = username
        this.password = password
        buttonStateData.value = !username.isNullOrBlank() && !password.isNullOrBlank()
    }
}
