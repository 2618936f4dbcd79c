/*
 * Loads the exchange markets once, fetches the currency quotes of the selected market, and
 * publishes them as formatted ExchangeItem rows filtered by the current query. loadExchanges runs
 * in viewModelScope and sets isLoading around the work. filter can be called at any time; it
 * stores the query, and every finished load reapplies it. A request counter lets only the latest
 * load write results, errors or the loading flag.
 */
package it.torralin.hb3.evmera.ui.trading.search.exchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.repositories.formatDate
import app.ui.fragment.util.format
import kotlinx.coroutines.launch
import core.shared.modules.domain.model.PagingParams
import app.market.model.Market
import app.trading.order.CurrencyQuotes
import app.mobile.core.domain.usecase.exchange.GetExchangeMarketsUseCase
import app.mobile.core.domain.usecase.exchange.SearchExchangesUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.trading.search.exchange.bottomsheet.ExchangeItem

class ExchangeSearchViewModel(
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val getMercatiCambiUseCase: GetExchangeMarketsUseCase,
    private var searchCambiUseCase: SearchExchangesUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    getCurrentLanguageUseCase = getCurrentLanguageUseCase,
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler
) {
    companion object {
        /**
         * Used for every quote search in loadExchanges.
         */
        val DEFAULT_PAGING = PagingParams(14, 1)
    }
    lateinit var exchangeList: List<Market>
    lateinit var exchangeFilter: CurrencyQuotes

    var exchangeItems = MutableLiveData<List<ExchangeItem>>()

    var query = ""

    var filterText:CharSequence = ""

    private val searchLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = searchLoading
    var selectedPosition = 0
    private var loadRequest = 0

    /** The quotations of the market at [position] among [exchangeList] (the markets loaded first), then [filter] applied. */
    fun loadExchanges(position: Int = selectedPosition) {
        selectedPosition = position
        // Each call takes a new number, so a slower earlier call drops its result. For example,
        // calls 1 and 2 start and call 1 finishes last: request 1 differs from loadRequest 2, so
        // call 1 returns without touching exchangeFilter or the loading flag.
        val request = ++loadRequest
        searchLoading.value = true
        viewModelScope.launch {
            try {
                // Markets are fetched only on the first load, and later loads reuse the list. If
                // the fetch throws, the list stays uninitialized and the next call tries again.
                if (!::exchangeList.isInitialized) exchangeList = getMercatiCambiUseCase()
                // A position out of range, or a market without a code, gives null quotes. The
                // previous exchangeFilter is then kept and only filtered again.
                val quotes = exchangeList.getOrNull(position)?.code?.let { searchCambiUseCase(it, DEFAULT_PAGING) }
                if (request != loadRequest) return@launch
                quotes?.let { exchangeFilter = it }
                filter(query)
            } catch (e: Exception) {
                if (request == loadRequest) handleError(e)
            }
            // Only the latest request clears the flag, so the flag stays true while a newer load
            // is still running.
            if (request == loadRequest) searchLoading.value = false
        }
    }

    /** The rates of the current market whose name holds [text] (all without one). */
    fun filter(text: String?) {
        // A null text clears the query.
        query = text.orEmpty()
        // Before the first quotes arrive, the query is only saved, and loadExchanges applies it
        // later.
        if (!::exchangeFilter.isInitialized) return
        val language = currentLanguage()
        // The match trims the query and ignores case, so an empty query keeps every quote, and a
        // missing description counts as empty.
        exchangeItems.value = exchangeFilter.quotes.orEmpty()
            .filter { it.description.orEmpty().contains(query.trim(), ignoreCase = true) }
            .map {
                // Every price uses the same format arguments and shows an empty string when
                // missing. A missing code or market also becomes empty, and a null fixingDate
                // gives an empty date.
                ExchangeItem(it.code, it.description, it.closing.format(16, 10, language, 4, emptyValue = ""),
                    it.fixing.format(16, 10, language, 4, emptyValue = ""), it.code.orEmpty(), it.market.orEmpty(), it.date,
                    it.opening.format(16, 10, language, 4, emptyValue = ""), it.maxValue.format(16, 10, language, 4, emptyValue = ""),
                    it.minValue.format(16, 10, language, 4, emptyValue = ""), it.bestAsk.format(16, 10, language, 4, emptyValue = ""),
                    it.bestBid.format(16, 10, language, 4, emptyValue = ""), it.fixingDate?.formatDate().orEmpty())
            }
    }
}
