/*
 * Holds no state of its own. It gives SubMenuFragment a BaseViewModel that supplies translate for
 * the title and uiState for errors.
 */
package it.torralin.hb3.evmera.ui.menu.submenu

import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

class SubMenuViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) :
    BaseViewModel(
        translateUseCase,
        uiLoadingHandler,
        uiErrorHandler
    ) {

}
