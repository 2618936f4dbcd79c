/*
 * Connects a security's detail screen to ProductDetailViewModel. Each Source class is a
 * MediatorLiveData that passes one of the view model's LiveData on unchanged, so the fragment can
 * observe it with its view's lifecycle through BaseProductDetailFragment. The Setter classes and
 * the observers then apply the values to views. HoldingObserver adds or removes a holding row
 * after the big buy button as the order parameters change, with buy, sell and movement-list
 * navigation. QuotationFragment takes the parent fragment's view model and uses it to fill a chart
 * and three text lists.
 */
package app.client.shared.core.ui.trading.search.product.detail

import it.torralin.hb3.domain.usecases.finanzamobile.GetDatiStoriciTitoloUseCase
import it.torralin.hb3.evmera.views.graphlayout.CDSLineGraphLayout
import it.torralin.hb3.evmera.views.graphlayout.GraphAddons
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.market.model.OrderParameters
import app.trading.movements.support.TradingMovementsListArgs
import app.trading.movements.widgets.ChannelDao
import app.trading.movements.widgets.LastMovementView
import app.ui.carousel2.MovementItem
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.product.detail.ProductDetailFragment
import it.torralin.hb3.evmera.ui.trading.search.product.detail.ProductDetailViewModel
import it.torralin.hb3.evmera.ui.trading.movements.AssetTitle
import it.torralin.hb3.evmera.ui.trading.movements.MovementListParameters
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout

/** A security's detail screen: its view model, LiveData observed while its view lives. */
abstract class BaseProductDetailFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId) {

    abstract override val viewModel: ProductDetailViewModel

    /**
     * Observes with viewLifecycleOwner, so it must be called while the view exists. Observers stop
     * at onDestroyView and do not pile up when the view is recreated.
     */
    fun <T> setupObserver(data: LiveData<T>, observer: Observer<in T>) = data.observe(viewLifecycleOwner, observer)

    /** [loadingView] shows until [loaded] says the data are there. */
    fun waitForData(loaded: LiveData<Boolean>, loadingView: View?) =
        loaded.observe(viewLifecycleOwner) { if (it == true) loadingView?.isVisible = false }
}

/** The security's name. */
class DescriptionSource(viewModel: ProductDetailViewModel) : MediatorLiveData<String?>() {
    init {
        // Copies each description value as is. A MediatorLiveData only receives values from its
        // sources while it has active observers itself.
        addSource(viewModel.description) { value = it }
    }
}

/** The screen's loading and error states. */
class DetailStateSource(viewModel: ProductDetailViewModel) : MediatorLiveData<UiState>() {
    init {
        // Passes uiState on the same way: while nobody observes this mediator, uiState is not
        // observed either.
        addSource(viewModel.uiState) { value = it }
    }
}

/** The bank's refusals as the app shows them. */
class DetailStateObserver(private val fragment: ProductDetailFragment) : Observer<UiState> {
    /**
     * Lazy because requireActivity throws before the fragment is attached; the handler is built at
     * the first state it receives.
     */
    private val handler by lazy { handleError<UiState>(fragment.requireActivity()) }
    /**
     * Every state, loading or error, goes to the handleError observer built for the activity.
     */
    override fun onChanged(value: UiState) = handler.onChanged(value)
}

/**
 * Passes the view model's last price on unchanged, for LastPriceSetter.
 */
class LastPriceSource(viewModel: ProductDetailViewModel) : MediatorLiveData<CharSequence>() {
    init {
        addSource(viewModel.lastPrice) { value = it }
    }
}

/**
 * Passes the last price change on unchanged, for LastPriceChangeSetter.
 */
class LastPriceChangeSource(viewModel: ProductDetailViewModel) : MediatorLiveData<CharSequence>() {
    init {
        addSource(viewModel.lastPriceChange) { value = it }
    }
}

/** Shows a price or change once known. */
open class TextSetter(private val view: TextView) : (CharSequence) -> Unit {
    /**
     * Used as an observer function: each new text replaces the previous one.
     */
    override fun invoke(text: CharSequence) {
        view.text = text
        // The view becomes visible on the first value; until then it keeps the visibility the
        // layout gave it.
        view.visibility = View.VISIBLE
    }
}

class LastPriceSetter(view: TextView) : TextSetter(view)

class LastPriceChangeSetter(view: TextView) : TextSetter(view)

/** The security's order parameters: the quantity the user holds. */
class MovementsSource(viewModel: ProductDetailViewModel) : MediatorLiveData<OrderParameters?>() {
    /**
     * Passes the order parameters on to HoldingObserver, null values included.
     */
    init {
        addSource(viewModel.orderParameters) { value = it }
    }
}

/**
 * The holding of a security the user holds shows in its row ([LastMovementView]) with its buy and sell
 * (when tradable); the row's detail opens the holding's movements in the dossier.
 */
class HoldingObserver(private val fragment: ProductDetailFragment) : Observer<OrderParameters?> {
    /** The holding's row on this view: a new value (the detail loaded again) replaces it. */
    private var shown: LastMovementView? = null

    override fun onChanged(value: OrderParameters?) {
        // A holding counts only when titleBalance is above zero. Null parameters or a null balance
        // count as 0.0, so a balance of 0.0 or -2.0 shows no row.
        val held = (value?.titleBalance ?: 0.0) > 0.0
        // The previous row is removed first, so a reload replaces it and a balance of zero leaves
        // no row.
        shown?.let(fragment.binding.root::removeView)
        if (!held) return
        // held is true only for a non-null value with a non-null balance, so both !! operators
        // here cannot fail.
        val quote = value!!.quotations
        // The market value is last price times balance, for example 12.5 × 40 = 500.0. It is null
        // when there are no quotations or no last price.
        val title = AssetTitle(value.title, value.titleDescription, null, quote?.lastPrice?.times(value.titleBalance!!),
            quote?.changePercent, value.isin, value.indicativeTitle)
        // Kept in shown so that the next value can remove it.
        val row = LastMovementView(fragment.requireContext()).also { shown = it }
        row.translations = ChannelDao(fragment.localizedString(R.string.patrimonio_info_compra_btn),
            fragment.localizedString(R.string.patrimonio_info_vendi_btn), fragment.localizedString(R.string.patrimonio_info_listamovimenti_label))
        // The subtitle is the localized label, a space, then the balance formatted raw. The
        // parameters carry the reportCode and the title built above for the movement list.
        row.setItem(MovementItem(value.titleDescription, "${fragment.localizedString(R.string.tol_acquisto_quantita_in_portafoglio)} ${AmountFormatter.formatRaw(value.titleBalance)}",
            MovementListParameters(fragment.args.product.item.reportCode, title)))
        // Buy and sell show only for a tradable security, while the row itself shows for any
        // holding.
        row.binding.actionShop.isVisible = fragment.args.product.tradable
        row.binding.actionShop2.isVisible = fragment.args.product.tradable
        row.setAcquistoClickListener { fragment.navigateToTrade(true) }
        row.setVenditaClickListener { fragment.navigateToTrade(false) }
        // The detail click passes the row's MovementListParameters to the movements graph as a
        // bundle.
        row.setDetailClickListener { fragment.findNavController().navigate(R.id.trading_movements_navigation, TradingMovementsListArgs(it.parameters).toBundle()) }
        // Inserted right after buyButtonBig. If that button is not a child of root, indexOfChild
        // returns -1 and the row goes in at index 0.
        fragment.binding.root.addView(row, fragment.binding.root.indexOfChild(fragment.binding.buyButtonBig) + 1)
    }
}

/** The tab in view. */
class TabPagesSource(viewModel: ProductDetailViewModel) : MediatorLiveData<Int>() {
    init {
        addSource(viewModel.tabPage) { value = it }
    }
}

class TabPagesSetter(private val tabLayout: CDSTabLayout) : (Int) -> Unit {
    /**
     * The page index is used as received, with no range check.
     */
    override fun invoke(page: Int) = tabLayout.scrollTo(page)
}

/** The tabs' titles through the view model's dictionary. */
class ProductDetailViewModelAdapterFactory(private val fragment: ProductDetailFragment) : (Int) -> CharSequence {
    /**
     * Reads the string resource in the fragment's language, then maps the text through the view
     * model's translate.
     */
    override fun invoke(res: Int): CharSequence = fragment.viewModel.translate(fragment.getString(res))
}

/** The detail's QUOTATION tab: the quotation's rows, the security's card and its last news. */
class QuotationFragment : Fragment(R.layout.fragment_product_quotation) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parent = requireParentFragment()
        // Uses the parent fragment's store, so this tab shares the detail screen's view model
        // instance. requireParentFragment throws if this fragment is not nested.
        val viewModel = ViewModelProvider(parent, parent.defaultViewModelProviderFactory)[ProductDetailViewModel::class.java]
        // Empties the container, then adds one "title: texto" line per action; a null list leaves
        // it empty.
        fun rows(container: LinearLayout, actions: List<DetailAction>?) {
            container.removeAllViews()
            actions.orEmpty().forEach { action ->
                container.addView(TextView(requireContext()).apply { text = "${action.title}: ${action.texto}" })
            }
        }
        // the chart of the day, or of the range picked
        val graph = view.findViewById<CDSLineGraphLayout>(R.id.line_graph_layout)!!
        graph.setLabels(GraphAddons(placeholder = viewModel.translate(getString(R.string.acquisto_titoli_dettaglio_graph_no_data))))
        // The array's translated labels go with the FiltroDataInizialeTitoli values in order, and
        // picking a range calls viewModel.selectRange.
        graph.setRanges(resources.getStringArray(R.array.belvarix_titoli_graph_filter).map { viewModel.translate(it) },
            GetDatiStoriciTitoloUseCase.FiltroDataInizialeTitoli.values(), viewModel::selectRange)
        // Each new data set also switches off the chart's loading state.
        viewModel.graphData.observe(viewLifecycleOwner) {
            graph.setData(it)
            graph.setLoading(false)
        }
        // ObservableProperty.observe turns the property into LiveData, and each change rewrites
        // that container's rows.
        ObservableProperty.observe(viewModel::quotationDataActions).observe(viewLifecycleOwner) { rows(view.findViewById(R.id.quotation_rows)!!, it) }
        ObservableProperty.observe(viewModel::cardActions).observe(viewLifecycleOwner) { rows(view.findViewById(R.id.card_rows)!!, it) }
        // Each news item shows its date and subject joined by " - ", with nulls dropped, so an
        // item with only a subject shows the subject alone.
        ObservableProperty.observe(viewModel::newsList).observe(viewLifecycleOwner) { news ->
            val container = view.findViewById<LinearLayout>(R.id.news_rows)!!
            // Cleared first so that repeated values do not stack rows.
            container.removeAllViews()
            news.orEmpty().forEach { item ->
                container.addView(TextView(requireContext()).apply { text = listOfNotNull(item.date, item.subject).joinToString(" - ") })
            }
        }
    }
}

/** The detail's BOOK tab: the security's five best bids and asks are not served yet (the book's screen is not in the build). */
class BookFragment : Fragment()
