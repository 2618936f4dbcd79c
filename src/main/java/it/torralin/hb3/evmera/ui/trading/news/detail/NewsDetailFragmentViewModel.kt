package it.torralin.hb3.evmera.ui.trading.news.detail

import app.core.base.domain.usecase.translate.TranslateUseCase
import app.core.base.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

/**
 * Adds nothing to BaseViewModel; the detail screen uses it for translate().
 */
class NewsDetailFragmentViewModel(
    uiLoadingHandler: UiLoadingHandler,
    translateUseCase: TranslateUseCase,
    uiErrorHandler: UiErrorHandler
): BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {
}
