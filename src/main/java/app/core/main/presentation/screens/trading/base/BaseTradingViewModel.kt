package app.core.main.presentation.screens.trading.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.usecase.language.GetCurrentLanguageUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import com.github.mikephil.charting.data.Entry
import it.torralin.hb3.evmera.views.graphlayout.GraphDataPackage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A screen with a price chart: the day's prices ([createChartData]) or the daily ones of a range [T]
 * ([createGraphDataPackage]), published in [graphData]; [progress] tells that a request has ended.
 */
abstract class BaseTradingViewModel<T>(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    val progress = MutableLiveData<Unit?>()

    val graphData = MutableLiveData<GraphDataPackage>()

    val languageTag: String get() = currentLanguage()

    abstract fun createChartData(): GraphDataPackage

    abstract suspend fun createGraphDataPackage(graphRange: T): GraphDataPackage

    /** The chart's request in flight: a newer pick cancels it, so the older never lands last. */
    protected var rangeJob: Job? = null

    /** The chart of the day, or of [range] when one is picked. */
    fun selectRange(range: T?) {
        rangeJob?.cancel()
        rangeJob = viewModelScope.launch { graphData.value = if (range == null) createChartData() else createGraphDataPackage(range) }
    }

    /** The points that can be drawn: those that are there. */
    fun <P> List<P?>.prepareForChart(): List<P> = filterNotNull()

    /** The points with their low and high, their x labels in [dateFormat]. */
    fun List<Entry>?.toGraphDataPackage(dateFormat: String): GraphDataPackage {
        val entries = this.orEmpty()
        return GraphDataPackage(entries, entries.minOfOrNull { it.y } ?: Float.NaN, entries.maxOfOrNull { it.y } ?: Float.NaN, dateFormat)
    }
}
