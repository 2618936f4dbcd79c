package it.torralin.hb3.evmera.ui.trading.search.exchange

import androidx.lifecycle.MutableLiveData
import app.mobile.core.domain.model.PagingParams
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
        val DEFAULT_PAGING = PagingParams(14, 1)
    }
    /**
     * Both are lateinit: reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exchangeList: List<Market>
    lateinit var exchangeFilter: CurrencyQuotes

    /**
     * Declared var, so replacing this LiveData instance leaves existing observers on the old one.
     */
    var exchangeItems = MutableLiveData<List<ExchangeItem>>()

    /**
     * Starts empty rather than null, so callers need no null check.
     */
    var query = ""

    var filterText:CharSequence = ""
}
