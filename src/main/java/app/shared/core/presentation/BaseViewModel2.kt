package app.shared.core.presentation

import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecases.GetCurrentLandingHomepageUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/** Base of the view models of the login flows, which end on the user's landing screen. */
abstract class BaseViewModel2(
    protected val getCurrentLandingHomepageUseCase: GetCurrentLandingHomepageUseCase,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase)
