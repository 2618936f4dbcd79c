/*
 * Holds the news list screen's state: a search filter and the loaded news. Filter edits go into
 * params through updateParams, while loadNews searches with currentParams, fills missing dates
 * from the companion defaults, stores the converted result in news, republishes the filter and
 * fires newsLoaded. Any failure is passed to handleError. reload and closeFilter share one
 * single-event source.
 */
package it.torralin.hb3.evmera.ui.trading.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.domain.usecase.news.GetRicercaNewsUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.SingleLiveEvent
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.ObservableProperty
import it.torralin.hb3.evmera.views.trading.CDSNew
import java.time.OffsetDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shared.util.extensions.toCDSNewList
import shared.util.extensions.validateFilter

class NewsFragmentViewModel(
    private val uiLoadingHandler: UiLoadingHandler,
    private val getRicercaNewsUseCase: GetRicercaNewsUseCase,
    translateUseCase: TranslateUseCase,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {
    /**
     * Replaced as a whole by each successful loadNews; a response without news becomes an empty
     * list rather than keeping the old items.
     */
    var news: List<CDSNew> by ObservableProperty()

    /**
     * closeFilter hands out this same object, so setting a value through it emits reload once.
     */
    private val mutableReload = SingleLiveEvent<Unit>()
    val reload: LiveData<Unit> = mutableReload

    /** The filter's apply: the filter screen closes and the list reloads. */
    val closeFilter: MutableLiveData<Unit> get() = mutableReload

    /**
     * Public and mutable but never written in this class, so loading only reflects what callers
     * set.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * The filter loadNews actually searches with; updateParams never touches it, so filter edits
     * take effect only once this is assigned.
     */
    var currentParams: RicercaNewsParams? = defaultParams()

    private val mutableParams = MutableLiveData(defaultParams())
    var params: LiveData<RicercaNewsParams> = mutableParams

    data class RicercaNewsParams(
        val search: String?,
        val startDate: OffsetDateTime?,
        val endDate: OffsetDateTime?
    ) {
        companion object {
            /**
             * The start default is evaluated once, when the companion is first touched, so it stays
             * fixed for the rest of the process; the end default is evaluated on each read.
             */
            val defaultStartDate: OffsetDateTime = OffsetDateTime.now().minusMonths(5)

            val defaultEndDate: OffsetDateTime get() = OffsetDateTime.now()
        }

    }

    /**
     * All fields are null, so loadNews falls back to the companion's start and end defaults.
     */
    fun defaultParams() = RicercaNewsParams(null, null, null)

    private val mutableNewsLoaded = SingleLiveEvent<Unit>()
    val newsLoaded: LiveData<Unit> = mutableNewsLoaded

    fun loadNews(): Job =
        viewModelScope.launch {
            try {
                val params = currentParams
                validateFilter(params)
                if (params == null) return@launch
                val result = getRicercaNewsUseCase.repository.ricercaNews(
                    params.search ?: "",
                    params.startDate
                        ?: RicercaNewsParams.defaultStartDate,
                    // the end date is inclusive: search up to the last second of that day
                    params
                        .endDate
                        ?.plusDays(1)
                        ?.minusSeconds(1)
                        ?: RicercaNewsParams.defaultEndDate,
                    1,
                    100
                )
                news = result.news?.toCDSNewList() ?: emptyList()
                // Re-reads currentParams rather than the local. The posted value reaches the main
                // thread later, so newsLoaded observers are notified before params changes.
                mutableParams.postValue(currentParams)
                mutableNewsLoaded.value = Unit
            } catch (e: Exception) {
                // Covers failures from validateFilter, the repository call and the list conversion
                // alike.
                handleError(e)
            }
        }

    /**
     * Each omitted argument keeps the current params value, so updateParams(search = x) changes
     * only the search, while passing null explicitly clears that field.
     */
    fun updateParams(
        search: String? = mutableParams.value?.search,
        startDate: OffsetDateTime? = mutableParams.value?.startDate,
        endDate: OffsetDateTime? = mutableParams.value?.endDate
    ) {
        mutableParams.value = RicercaNewsParams(search, startDate, endDate)
    }

    /** The screen's loading and errors. */
    fun uiStateLive() = uiState
}
