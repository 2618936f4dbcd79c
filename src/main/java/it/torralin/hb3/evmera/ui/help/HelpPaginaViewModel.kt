/*
 * Holds the state shared by the help screens: the current language, the help content, FAQ events
 * and footer action events, each as a mutable holder paired with a public observable. The FAQ and
 * help use cases are public so code given this ViewModel can call them; the other dependencies go
 * to LanguageViewModel.
 */
package it.torralin.hb3.evmera.ui.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.model.help.HelpContent
import app.domain.model.help.LanguageCode
import app.domain.usecase.help.GetFaqsUseCase
import app.domain.usecase.help.GetHelpUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.LanguageViewModel
import app.ui.fragment.util.AccountAmountVisibilityHandler
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler

class HelpPaginaViewModel(
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    val getFaqsUseCase: GetFaqsUseCase,
    val getHelpUseCase: GetHelpUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    accountAmountVisibilityHandler: AccountAmountVisibilityHandler,
    uiErrorHandler: UiErrorHandler
) : LanguageViewModel(
    translateUseCase,
    uiLoadingHandler,
    uiErrorHandler,
    accountAmountVisibilityHandler,
    getCurrentLanguageUseCase
) {
    val mutableLanguage = MutableLiveData<LanguageCode>()
    val language: LiveData<LanguageCode> = mutableLanguage

    val mutableHelp = MutableLiveData<HelpContent>()
    val help: LiveData<HelpContent> = mutableHelp

    /**
     * Unlike language and help, faqs and action are exposed with their mutable SingleLiveEvent
     * type, so observers can also post to them.
     */
    val mutableFaqs = SingleLiveEvent<UiFaqWcm>()
    val faqs = mutableFaqs

    val mutableAction = SingleLiveEvent<Unit>()
    val action = mutableAction
}
