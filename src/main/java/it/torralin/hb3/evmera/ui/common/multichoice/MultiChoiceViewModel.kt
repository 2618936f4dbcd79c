/*
 * Holds the item array for the multiple-choice screen; the four constructor dependencies are only
 * passed on to BaseViewModel.
 */
package it.torralin.hb3.evmera.ui.common.multichoice

import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

class MultiChoiceViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
) : BaseViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    getCurrentLanguageUseCase
) {
    /**
     * Starts as an empty array until the fragment assigns the navigation items.
     */
    var multiChoiceItemList: Array<MultiChoiceItem> by ObservableProperty(emptyArray())
}
