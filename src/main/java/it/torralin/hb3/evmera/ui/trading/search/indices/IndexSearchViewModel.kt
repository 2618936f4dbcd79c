/*
 * Loads the index markets once, fetches the quotations of the selected market, and publishes them
 * as name suggestions and as a filtered list of formatted IndexItem rows. loadIndices stores the
 * fetched quotes in currentSearch and then calls filter. filter reads only currentSearch and
 * searchQuery, so it can re-filter the loaded list without a new request. A request counter lets
 * only the most recent load write results, errors or the loading flag.
 */
package it.torralin.hb3.evmera.ui.trading.search.indices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import core.shared.modules.domain.model.PagingParams
import app.market.model.IndexQuotes
import app.market.model.Market
import core.shared.modules.domain.usecases.indices.GetMercatiIndiciUseCase
import core.shared.modules.domain.usecases.indices.GetQuotazioniIndiciUseCase
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.formatAmount
import androidx.lifecycle.viewModelScope
import core.shared.base.ui.common.formatPercent
import kotlinx.coroutines.launch
import it.torralin.hb3.evmera.ui.trading.search.indices.bottomsheet.IndexItem

class IndexSearchViewModel(
    private val getMercatiIndiciUseCase: GetMercatiIndiciUseCase,
    private val getQuotazioniIndiciUseCase: GetQuotazioniIndiciUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    companion object {
        /**
         * Every quotation request uses these same paging values: limit 14 and offset 1.
         */
        val pagingConfig = PagingParams(limit = 14, offset = 1)
    }

    /**
     * Only this class writes the flag; observers see it read-only through isLoading.
     */
    private val searchLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = searchLoading

    var indices: List<Market>? = null
    var suggestions: MutableLiveData<List<String>> = MutableLiveData()
    var currentSearch: IndexQuotes? = null
    var selectedPosition: Int = 0
    var searchQuery: String? = null
    var indexItems: MutableLiveData<List<IndexItem>> = MutableLiveData()
    /**
     * Numbers each loadIndices call. If call 1 finishes after call 2 has started, its request 1 no
     * longer equals 2, so its quotes, its error and its loading reset are all dropped.
     */
    private var loadRequest = 0

    /** The quotations of the market at [position] among [indices] (the markets loaded first), then [filter] applied. */
    fun loadIndices(position: Int = selectedPosition) {
        selectedPosition = position
        val request = ++loadRequest
        searchLoading.value = true
        viewModelScope.launch {
            try {
                // Markets are fetched only while indices is null and are then cached, so a failed
                // fetch leaves it null and the next load retries.
                val markets = indices ?: getMercatiIndiciUseCase().also { indices = it }
                // A position outside the list gives no market and no quotes, which yields empty
                // suggestions and empty items.
                val market = markets.getOrNull(position)
                val quotes = market?.code?.let { getQuotazioniIndiciUseCase(it, pagingConfig) }
                // Returning here also skips the loading reset below, which the newer request will
                // do.
                if (request != loadRequest) return@launch
                currentSearch = quotes
                suggestions.value = currentSearch?.quotes.orEmpty().mapNotNull { it.description }
                // Reapplies the last query so the new market's list keeps the current search.
                filter(searchQuery)
            } catch (e: Exception) {
                if (request == loadRequest) handleError(e)
            }
            if (request == loadRequest) searchLoading.value = false
        }
    }

    /** The indices of the current market whose name holds [query] (all without one). */
    fun filter(query: String?) {
        searchQuery = query
        val language = currentLanguage()
        // The query is trimmed and matched case-insensitively; a row with no description matches
        // only a null or blank query.
        indexItems.value = currentSearch?.quotes.orEmpty()
            .filter { query.isNullOrBlank() || it.description.orEmpty().contains(query.trim(), ignoreCase = true) }
            .map {
                // A missing change percent becomes an empty string, and a null code or market
                // becomes an empty one.
                IndexItem(it.code, it.description, it.lastPrice.formatAmount(14, 14, language, suffix = ""),
                    it.changePercent?.formatPercent(10, 10, language, addPlusSign = true) ?: "", it.code.orEmpty(), it.market.orEmpty())
            }
    }
}
