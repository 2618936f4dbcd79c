/*
 * Keeps the wallet search screen's state: a map of tag flags and a search query, both held in
 * observable properties. The loading and error state comes from the base class's uiState.
 * setTagEnabled swaps in a whole new tag map. resolveColor passes color lookups to the injected
 * color handler.
 */
package it.torralin.hb3.evmera.ui.trading.asset.wallet

import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import androidx.lifecycle.LiveData
import app.ui.BaseViewModel
import app.ui.fragment.util.UiState
import app.ui.CardColorHandler
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.cardcarousel.CardType

class TradingWalletSearchViewModel(
        getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
        private val colorHandler: CardColorHandler,
        uiLoadingHandler: UiLoadingHandler,
        translateUseCase: TranslateUseCase,
        uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    var tags: Map<String, Boolean> by ObservableProperty(mapOf())
        private set
    var searchQuery: String by ObservableProperty("")

    /** The sections' visibility by their label's key (a missing key shows the section). */
    val tags2: Map<String, Boolean> get() = tags

    /** The loading and errors of the screen. */
    val walletLiveData: LiveData<UiState> get() = uiState

    /**
     * This copies the current map and sets one key, so the old map is never changed in place. A
     * key that already exists is overwritten. For example, with {"a"=true}, calling
     * setTagEnabled("b", false) assigns and returns {"a"=true, "b"=false}.
     */
    fun setTagEnabled(tag: String, enable: Boolean): Map<String, Boolean> {
        val updatedTags = this.tags.toMutableMap().apply {
            set(tag, enable)
        }
        tags = updatedTags
        return updatedTags
    }

    /**
     * The handler takes its arguments in a different order, with isDarkMode first and colorId
     * last.
     */
    fun resolveColor(colorId: Long?, cardType: CardType, isDarkMode: Boolean): String {
        return colorHandler.getCardColor(isDarkMode, cardType, colorId)
    }
}
