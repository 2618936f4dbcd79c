/*
 * Holds the state of the card flow for the screens scoped to the amex_navigation graph. Cards come
 * from the parameters use case, which receives themeEnabled. Each time mutableEvents receives a
 * value, the request check runs the procedi use case on the current state. It stores the returned
 * token in externalUrlToken and reports through canRequest whether a token was obtained.
 */
package it.torralin.hb3.evmera.ui.amex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import it.torralin.hb3.evmera.views.accountcardcarousel.Account.Details as AccountDetails
import app.correspondence.dto.AccountStatement
import app.core.base.domain.usecases.amex.AmexCambiaRapportoUseCase
import app.core.base.domain.usecases.amex.AmexParametriUseCase
import app.core.base.domain.usecases.amex.AmexProcediUseCase
import app.ui.BaseViewModel
import app.ui.CardColorHandler
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.core.base.presentation.screens.amex.AmexCard
import kotlinx.coroutines.launch
import app.domain.usecase.language.TranslateUseCase

class AmexViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    getAmexParametriUseCase: AmexParametriUseCase,
    val amexProcediUseCase: AmexProcediUseCase,
    val amexCambiaRapportoUseCase: AmexCambiaRapportoUseCase,
    val cardColorHandler: CardColorHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    var state = AmexCard()
    var themeEnabled: Boolean = false

    val parametriUseCase = getAmexParametriUseCase

    val mutableItems = MutableLiveData<List<AmexCard>>()
    val items: LiveData<List<AmexCard>> = mutableItems

    val mutableEvents = MutableLiveData<Unit>()
    /**
     * switchMap runs only while canRequest has an active observer. Each new event replaces the
     * previous inner liveData, so only the latest request result is emitted. For example, a null
     * token emits false and any non-null token emits true.
     */
    val canRequest: LiveData<Boolean> = mutableEvents.switchMap {
        liveData {
            externalUrlToken = amexProcediUseCase(state)
            emit(externalUrlToken != null)
        }
    }


    var cards: List<AmexCard>? = null
    var accountList: List<AccountStatement>? = null
    val mutableNavigation = MutableLiveData<Unit>()
    val navigationEvents: LiveData<Unit> = mutableNavigation


    var selectedAccount: AccountDetails? = null

    var externalUrlToken: String? by ObservableProperty()
        private set

    /**
     * This does the same load as loadAmexCards but leaves mutableItems untouched, so observers of
     * items are not notified.
     */
    fun loadAmexParameters() {
        viewModelScope.launch {
            cards = parametriUseCase(themeEnabled)
        }
    }

    fun loadAmexCards() {
        viewModelScope.launch {
            val loadedCards = parametriUseCase(themeEnabled)
            cards = loadedCards
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            mutableItems.value = loadedCards
        }
    }
}
