/*
 * Connects the index detail screen to its view model. BaseFragment gets view models from the app
 * container's factory and translates texts through the view model. loadIndexDetail loads the
 * quotation, rows, card and chart in order. The provider classes are property references that
 * observeProperty turns into LiveData. The observer classes write those values into text views,
 * row sections and the chart. FiltroSelectionCallback passes a picked chart range to
 * selectedFilter.
 */
package core.shared.modules.presentation.features.trading.search.indices.detail

import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.trading.search.indices.bottomsheet.IndexItem
import it.torralin.hb3.evmera.ui.trading.search.indices.detail.IndexDetailsViewModel
import it.torralin.hb3.evmera.ui.trading.search.indices.detail.IndexDetailsViewModel.Companion.populateCardActions
import it.torralin.hb3.evmera.ui.trading.search.indices.detail.IndexDetailsViewModel.Companion.updateLastPrices
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.graphlayout.CDSLineGraphLayout
import it.torralin.hb3.evmera.views.graphlayout.GraphDataPackage
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.reflect.KProperty0
import kotlinx.coroutines.launch

/** A market-data screen: its view model made by the app's container, its texts through the view model's dictionary. */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * The view model whose translate localizedText calls on each lookup.
     */
    abstract fun provideViewModel(): BaseViewModel

    /**
     * requireContext makes this valid only once the fragment is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    /**
     * The resource string serves as the dictionary key, and the translation comes back.
     */
    fun localizedText(@StringRes res: Int): CharSequence = provideViewModel().translate(getString(res))

    /**
     * Bound to viewLifecycleOwner, so observation stops when the view is destroyed. It must be
     * called only while the view exists.
     */
    fun <T> observeLiveData(data: LiveData<T>, observer: Observer<in T>) = data.observe(viewLifecycleOwner, observer)

    /** Observes a view-model property declared `by BindableProperty()`. */
    fun <T> observeProperty(property: KProperty0<T>, observer: Observer<in T>) =
        observeLiveData(ObservableProperty.observe(property), observer)
}

/** Loads the index's quotation, its rows and card, then its chart of the day. */
fun IndexDetailsViewModel.loadIndexDetail(item: IndexItem?) {
    // With no item, nothing is requested and the screen keeps its current state.
    item ?: return
    // The steps run one after another in one coroutine. The quotation detail comes first because
    // both updateLastPrices and fetchQuotationData read it. The card request waits for them.
    viewModelScope.launch {
        val detail = requestQuotazioneDettaglioIndice(item)
        updateLastPrices(item, detail?.indexQuote, currentLanguage())
        fetchQuotationData(item, detail)
        populateCardActions(item, requestSchedaIndice(item))
        // With no argument, loadGraph uses selectedFilter's current value, so a range already
        // picked is kept.
        loadGraph()
    }
}

/**
 * A property reference bound to vm, carrying the property's name and getter signature so
 * observeProperty can find it. get reads the value straight from the view model.
 */
class DescriptionProvider(vm: IndexDetailsViewModel) :
    PropertyReference0Impl(vm, IndexDetailsViewModel::class.java, "description", "getDescription()Ljava/lang/String;", 0) {
    /**
     * The receiver is the view model given to the constructor.
     */
    override fun get(): Any? = (receiver as IndexDetailsViewModel).description
}

class LastPriceProvider(vm: IndexDetailsViewModel) :
    PropertyReference0Impl(vm, IndexDetailsViewModel::class.java, "lastPriceValue", "getLastPriceValue()Ljava/lang/CharSequence;", 0) {
    override fun get(): Any? = (receiver as IndexDetailsViewModel).lastPriceValue
}

class LastPriceChangeProvider(vm: IndexDetailsViewModel) :
    PropertyReference0Impl(vm, IndexDetailsViewModel::class.java, "lastPriceChangeValue", "getLastPriceChangeValue()Ljava/lang/CharSequence;", 0) {
    override fun get(): Any? = (receiver as IndexDetailsViewModel).lastPriceChangeValue
}

class QuotationDataProvider(vm: IndexDetailsViewModel) :
    PropertyReference0Impl(vm, IndexDetailsViewModel::class.java, "quotationDataActions", "getQuotationDataActions()Ljava/util/ArrayList;", 0) {
    override fun get(): Any? = (receiver as IndexDetailsViewModel).quotationDataActions
}

class CardProvider(vm: IndexDetailsViewModel) :
    PropertyReference0Impl(vm, IndexDetailsViewModel::class.java, "cardActions", "getCardActions()Ljava/util/ArrayList;", 0) {
    override fun get(): Any? = (receiver as IndexDetailsViewModel).cardActions
}

/** Shows a text in its view. */
open class TextObserver(private val view: TextView) : Observer<Any?> {
    /**
     * The value must be a CharSequence or null; null leaves the view with no text.
     */
    override fun onChanged(value: Any?) { view.text = value as CharSequence? }
}

class DescriptionObserver(view: TextView) : TextObserver(view)

class LastPriceObserver(view: TextView) : TextObserver(view)

class LastPriceChangeObserver(view: TextView) : TextObserver(view)

/** Shows rows in their section. */
open class ActionsObserver(private val view: CDSMultipleDetailActions) : Observer<Any?> {
    /**
     * A null list shows no rows; a value that is not a list throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) { view.setActions((value as List<CDSMultipleDetailActions.DetailAction>?).orEmpty()) }
}

class QuotationDataObserver(view: CDSMultipleDetailActions) : ActionsObserver(view)

class CardObserver(view: CDSMultipleDetailActions) : ActionsObserver(view)

/** The chart's placeholder while its points load. */
class GraphLoadingObserver(private val graph: CDSLineGraphLayout) : Observer<Boolean> {
    /**
     * true shows the chart's loading state, false clears it.
     */
    override fun onChanged(value: Boolean) = graph.setLoading(value)
}

/** Draws the chart's points. */
class GraphRangesObserver(private val graph: CDSLineGraphLayout) {
    /**
     * Register this setter with the chart's LiveData, since the class itself is not an Observer.
     */
    val setter = Observer<GraphDataPackage> { graph.setData(it) }
}

/** The range picked on the chart, handed to the view model. */
class FiltroSelectionCallback<T>(private val selectedFilter: MutableLiveData<T?>) : (T?) -> Unit {
    /**
     * Setting the value runs ChartViewModel's overridden setValue, which loads that range's chart.
     * As with any setValue, this must run on the main thread.
     */
    override fun invoke(range: T?) { selectedFilter.value = range }
}
