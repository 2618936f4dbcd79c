package it.torralin.hb3.evmera.ui.splashscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.usecase.language.TranslateUseCase
import app.lib.core.domain.usecase.translation.LoadTranslationsUseCase
import app.mobile.core.domain.usecase.credential.GetUserCredentialUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import kotlinx.coroutines.launch

/**
 * View model of the splash: the bank's dictionary loaded (the screens' labels from the login on), and
 * whether this device is enrolled (a credential is saved on it), which sends the user to the
 * PIN/biometric login instead of the login by user code and password.
 */
class SplashscreenViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    private val getUserCredentialUseCase: GetUserCredentialUseCase,
    private val loadTranslationsUseCase: LoadTranslationsUseCase
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    private val enrollmentDoneData = MutableLiveData<Boolean>()

    val enrollmentDone: LiveData<Boolean> get() = enrollmentDoneData

    /**
     * Loads the bank's dictionary, then publishes on [enrollmentDone] whether a credential is saved; an
     * unreadable one counts as none.
     */
    fun checkEnrollment() {
        viewModelScope.launch {
            try {
                loadTranslationsUseCase.loadTranslations()
            } catch (e: Exception) {
                handleError(e)
            }
            val enrolled = try {
                getUserCredentialUseCase.invoke()?.first != null
            } catch (e: Exception) {
                handleError(e)
                false
            }
            enrollmentDoneData.value = enrolled
        }
    }

    /** The root check runs on every start. */
    fun checkRootEnabling(): Boolean = true
}
