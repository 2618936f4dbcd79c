package it.torralin.hb3.evmera.ui.trading.search.indices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as e0
import core.shared.modules.domain.model.PagingParams
import app.market.model.IndexQuotes
import app.market.model.Market
import core.shared.modules.domain.usecases.indices.GetMercatiIndiciUseCase
import core.shared.modules.domain.usecases.indices.GetQuotazioniIndiciUseCase
import core.shared.modules.domain.usecases.localization.GetCurrentLanguageUseCase
import core.shared.modules.domain.usecases.localization.TranslateUseCase
import core.shared.modules.presentation.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.ui.trading.search.indices.bottomsheet.IndexItem

/**
 * Caches the index search state: the market list, the current quotes, the typed query and the
 * selected position.
 */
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
         * Shared by all instances; each request asks for 14 items, with the offset counted from 1.
         */
        val pagingConfig = PagingParams(limit = 14, offset = 1)
    }

    /**
     * Starts false. It stays private so that only this class can change it, while the view sees it
     * read-only through isLoading.
     */
    private val loadingState: e0<Boolean> = e0(false)
    val isLoading: LiveData<Boolean> = loadingState

    /**
     * Null until a market list has been assigned.
     */
    var indices: List<Market>? = null
    var suggestions: e0<List<String>> = e0()
    var currentSearch: IndexQuotes? = null
    var selectedPosition: Int = 0
    var searchQuery: String? = null
    var indexItems: e0<List<IndexItem>> = e0()
}
