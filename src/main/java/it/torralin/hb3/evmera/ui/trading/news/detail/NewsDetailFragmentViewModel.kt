/*
 * A view model with no members of its own that passes the translation, loading and error handlers
 * to BaseViewModel for the news detail screen.
 */
package it.torralin.hb3.evmera.ui.trading.news.detail

import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

class NewsDetailFragmentViewModel(
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    uiErrorHandler: UiErrorHandler
): BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {
}
