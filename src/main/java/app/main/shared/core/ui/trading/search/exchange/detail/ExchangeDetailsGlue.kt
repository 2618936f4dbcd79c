package app.main.shared.core.ui.trading.search.exchange.detail

import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseViewModel
import app.ui.fragment.util.ObservableProperty
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.trading.search.exchange.detail.ExchangeDetailsFragment
import it.torralin.hb3.evmera.ui.trading.search.exchange.detail.ExchangeDetailsViewModel
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.evmera.views.graphlayout.CDSLineGraphLayout
import it.torralin.hb3.evmera.views.graphlayout.GraphAddons
import it.torralin.hb3.evmera.views.graphlayout.GraphDataPackage

/** A market-data screen: its view model made by the app's container, its texts through the view model's dictionary. */
abstract class ExchangeDetailsBaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    abstract val viewModel: BaseViewModel

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    fun getTextResource(@StringRes res: Int): CharSequence = viewModel.translate(getString(res))

    fun <T> observe(data: LiveData<T>, observer: Observer<in T>) = data.observe(viewLifecycleOwner, observer)

    fun <T> observeSource(source: Source<T>, observer: Observer<in T>) = observe(source.data, observer)
}

/** A value of the view model that the screen shows. */
abstract class Source<T>(val data: LiveData<T>)

/** The chart's loading. */
class FilterBinder(vm: ExchangeDetailsViewModel) : Source<Boolean>(vm.graphLoadingState)

class LastPriceObserver(vm: ExchangeDetailsViewModel) : Source<CharSequence>(ObservableProperty.observe(vm::lastPriceValue))

class LastPriceChangeObserver(vm: ExchangeDetailsViewModel) : Source<CharSequence>(ObservableProperty.observe(vm::lastPriceChangeValue))

/** The quotation's rows. */
class ProgressObserver(vm: ExchangeDetailsViewModel) :
    Source<ArrayList<CDSMultipleDetailActions.DetailAction>>(ObservableProperty.observe(vm::quotationDataActions))

/** The fixing's rows. */
class ActionsVisibilityBinder(vm: ExchangeDetailsViewModel) :
    Source<ArrayList<CDSMultipleDetailActions.DetailAction>>(ObservableProperty.observe(vm::fixingActions))

/** Shows the chart's loading placeholder on the screen. */
internal class LineGraphLoadingObserver(private val fragment: ExchangeDetailsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = fragment.binding.lineGraphLayout.setLoading(value)
}

/** An observer handing each value to [binder]. */
class LiveDataAdapter<T>(private val binder: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = binder(value)
}

open class TextBinder(private val view: TextView) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) { view.text = text }
}

class LastPriceTextBinder(view: TextView) : TextBinder(view)

class LastPriceChangeTextBinder(view: TextView) : TextBinder(view)

open class RowsBinder(private val view: CDSMultipleDetailActions) : (ArrayList<CDSMultipleDetailActions.DetailAction>) -> Unit {
    override fun invoke(rows: ArrayList<CDSMultipleDetailActions.DetailAction>) = view.setActions(rows)
}

class ActionsBinder(view: CDSMultipleDetailActions) : RowsBinder(view)

class ActionsClickBinder(view: CDSMultipleDetailActions) : RowsBinder(view)

/** Draws the chart's points. */
class LineGraphBinder(private val graph: CDSLineGraphLayout) : (GraphDataPackage) -> Unit {
    override fun invoke(data: GraphDataPackage) = graph.setData(data)
}

/** Shows the chart's values (the time of its last point). */
class LineGraphSetterBinder(private val graph: CDSLineGraphLayout) {
    val setter: (GraphAddons) -> Unit = { graph.setValues(it) }
}

/** The range picked on the chart, handed to the view model. */
class FilterLiveDataObserver<T>(private val selectedFilter: MutableLiveData<T?>) : (T?) -> Unit {
    override fun invoke(range: T?) { selectedFilter.value = range }
}
