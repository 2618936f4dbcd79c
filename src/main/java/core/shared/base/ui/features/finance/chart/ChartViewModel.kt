package core.shared.base.ui.features.finance.chart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.main.presentation.screens.trading.base.BaseTradingViewModel
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.fragment.util.UiState
import com.github.mikephil.charting.data.Entry
import it.torralin.hb3.evmera.views.graphlayout.GraphDataPackage
import kotlinx.coroutines.launch

/**
 * A market-data screen with a line chart: the day's prices ([getGraphDataPackage]) or the daily ones of the
 * range [T] picked in [selectedFilter] ([createGraphDataPackage]); [graphRanges] carries the chart's points,
 * [graphLoadingState] tells while they load. [loadingStatus] is the screen's own loading.
 */
abstract class ChartViewModel<T>(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
) : BaseTradingViewModel<T>(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    /** The screen's own loading (its data's requests ended: null). */
    override val loadingState = MutableLiveData<UiState>()
    val loadingStatus: LiveData<UiState> = loadingState

    private val graphLoading = MutableLiveData<Boolean>()
    val graphLoadingState: LiveData<Boolean> = graphLoading

    val graphRanges: LiveData<GraphDataPackage> = graphData

    /** The range picked (null: the day); each pick loads its chart. */
    val selectedFilter: MutableLiveData<T?> = object : MutableLiveData<T?>() {
        override fun setValue(value: T?) {
            super.setValue(value)
            loadGraph(value)
        }
    }

    val _currentLanguage: String get() = currentLanguage()

    abstract fun getGraphDataPackage(): GraphDataPackage

    override fun createChartData(): GraphDataPackage = getGraphDataPackage()

    /** Loads the chart of [range] (the day when null). */
    fun loadGraph(range: T? = selectedFilter.value) {
        graphLoading.value = true
        rangeJob?.cancel()
        rangeJob = viewModelScope.launch {
            graphData.value = if (range == null) getGraphDataPackage() else createGraphDataPackage(range)
            graphLoading.value = false
        }
    }

    /** At most [MAX_POINTS] points, evenly taken, the first and the last kept. */
    fun <P> List<P>.sampleRange(): List<P> =
        if (size <= MAX_POINTS) this else (0 until MAX_POINTS).map { this[it * (size - 1) / (MAX_POINTS - 1)] }

    fun buildGraphData(entries: List<Entry>?, dateFormat: String): GraphDataPackage = entries.toGraphDataPackage(dateFormat)

    companion object {
        const val MAX_POINTS = 200
    }
}
