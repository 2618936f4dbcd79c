package core.mobile.app.ui.screens.trading.graph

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
import core.shared.base.ui.features.finance.chart.ChartViewModel
import it.torralin.hb3.evmera.views.graphlayout.GraphAddons
import it.torralin.hb3.evmera.views.graphlayout.GraphDataPackage
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import support.live.LiveValue

/**
 * A market-data screen with a line chart (the exchange rate's detail): the day's values ([graphDataPackage]) or
 * the daily ones of the range [T] picked in [selectedFilter] ([createGraphDataPackage]), published in [graphData]
 * with the time of their last point in [graphValue]; [graphLoadingState] tells while they load.
 */
abstract class ChannelDao<T>(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
) : BaseTradingViewModel<T>(translateUseCase, uiLoadingHandler, uiErrorHandler, getCurrentLanguageUseCase) {

    /** The screen's own loading (its data's requests ended: null). */
    override val loadingState = LiveValue<UiState>()

    private val graphLoading = MutableLiveData<Boolean>()
    val graphLoadingState: LiveData<Boolean> = graphLoading

    val graphValue = MutableLiveData<GraphAddons>()

    /** The quotation's and fixing's rows are set. */
    val detailsData = MutableLiveData<Boolean>()

    /** The chart has loaded once. */
    val viewState = MutableLiveData<Boolean>()

    /** The range picked (null: the day); each pick loads its chart. */
    val selectedFilter: MutableLiveData<T?> = object : MutableLiveData<T?>() {
        override fun setValue(value: T?) {
            super.setValue(value)
            loadGraph(value)
        }
    }

    abstract fun graphDataPackage(): GraphDataPackage

    override fun createChartData(): GraphDataPackage = graphDataPackage()

    fun getNavigationTitle(key: String): CharSequence = translate(key)

    fun onError(e: Exception) = handleError(e)

    /** Loads the chart of [range] (the day when null). */
    fun loadGraph(range: T? = selectedFilter.value) {
        graphLoading.value = true
        rangeJob?.cancel()
        rangeJob = viewModelScope.launch {
            val data = if (range == null) graphDataPackage() else createGraphDataPackage(range)
            graphData.value = data
            graphValue.value = GraphAddons(message = data.entries.lastOrNull()?.let {
                DateTimeFormatter.ofPattern(data.datePattern).format(Instant.ofEpochSecond(it.x.toLong()).atZone(ZoneId.systemDefault()))
            })
            graphLoading.value = false
            viewState.value = true
        }
    }

    /** At most [ChartViewModel.MAX_POINTS] points, evenly taken, the first and the last kept. */
    fun <P> downsample(points: List<P>): List<P> = with(points) {
        if (size <= ChartViewModel.MAX_POINTS) this
        else (0 until ChartViewModel.MAX_POINTS).map { this[it * (size - 1) / (ChartViewModel.MAX_POINTS - 1)] }
    }

    fun buildGraphDataPackage(entries: List<Entry>?, dateFormat: String): GraphDataPackage = entries.toGraphDataPackage(dateFormat)
}
