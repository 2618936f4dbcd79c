/*
 * Passes the translation, loading and error handlers straight to BaseViewModel and adds nothing of
 * its own. The fragment uses it only for translate and translateHtml.
 */
package it.torralin.hb3.evmera.ui.assistance

import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

class ContactCallCenterViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) :
    BaseViewModel(
        translateUseCase = translateUseCase,
        uiLoadingHandler = uiLoadingHandler,
        uiErrorHandler = uiErrorHandler
    )
