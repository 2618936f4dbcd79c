package app.ui

import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/** A view model whose screen follows the app's current language. */
open class LanguageViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, accountAmountVisibilityHandler, getCurrentLanguageUseCase)
