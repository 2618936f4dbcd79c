package it.torralin.hb3.evmera.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.usecase.language.TranslateUseCase
import app.mobile.core.domain.repository.AuthenticationRepository
import app.ui.BaseViewModel
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.usecase.session.RenewSessionUseCase
import kotlinx.coroutines.launch

/**
 * View model of the login graph (shared by its screens through navGraphViewModels): the user code
 * and password typed on the login screen, whether the login button can be pressed, and the login
 * itself: the session opened with the backend ([sessionState] true), its countdown started.
 */
class LoginViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    private val authenticationRepository: AuthenticationRepository,
    private val renewSessionUseCase: RenewSessionUseCase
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

    private val sessionStateData = SingleLiveEvent<Boolean>()

    /** True once the login opened the session: the screen then opens the home. */
    val sessionState: LiveData<Boolean> get() = sessionStateData

    /**
     * Logs in with the user code and password typed: the session's key goes in the session cache,
     * the session's countdown starts. A refusal (wrong password, blocked user) goes to the errors.
     */
    fun startLogin(isFromBiometrics: Boolean = false) {
        val user = username
        val secret = password
        if (user.isNullOrBlank() || secret.isNullOrBlank()) return
        showLoading()
        viewModelScope.launch {
            try {
                authenticationRepository.login(user, secret, true, null)
                renewSessionUseCase.renewSession()
                sessionStateData.value = true
            } catch (e: Exception) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun continueLogin(isFromBiometrics: Boolean = false) = startLogin(isFromBiometrics)
}
