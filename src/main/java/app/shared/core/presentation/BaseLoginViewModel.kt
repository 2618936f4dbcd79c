package app.shared.core.presentation

import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecases.GetCurrentLandingHomepageUseCase
import androidx.lifecycle.LiveData
import app.ui.BaseViewModel
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/** Base of the view models of the login flows, which end on the user's landing screen. */
abstract class BaseLoginViewModel(
    protected val getCurrentLandingHomepageUseCase: GetCurrentLandingHomepageUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase) {

    private val sessionRefreshedData = SingleLiveEvent<Unit>()

    /** Told once a login of the flow opened the session: the screen goes on to the landing page. */
    val sessionRefreshed: LiveData<Unit> get() = sessionRefreshedData

    fun refreshSession() = sessionRefreshedData.postValue(Unit)
}
