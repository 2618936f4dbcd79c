/*
 * Wires the dossiers' securities screen. MediatorLiveData sources relay the view model's dossier,
 * investment and position data to observers, which write the profit and availability texts or
 * refresh the security list. The view model's searchText, filterType and products are shared: the
 * pie selection, the search text and the product observers each update one of them, then call
 * updateProductList with the latest of all three. With no dossier selected, PositionsObserver sums
 * every dossier's figures and ProductsObserver lists the whole position. The base fragment hands
 * its arguments to the view model once the view exists.
 */
package app.main.core.ui.screens.trading.asset.founds

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.main.core.ui.binding.FragmentTradingAssetFoundsOverallDetailBinding
import app.portfolio.position.AssetElement
import app.portfolio.position.GlobalPositionTOL
import app.portfolio.position.InvestimentiPerDossier
import app.portfolio.position.SecurityPosition
import app.trading.asset.founds.nav.AssetFoundsToProductDetailAction
import app.trading.asset.founds.nav.TradingAssetFoundsChartAdapter
import app.trading.asset.founds.nav.TradingAssetFoundsDetailArgs
import app.ui.BaseViewModel
import app.ui.binding.FragmentProductSearchBottomSheetBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.setCurrencyFormattedText
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetFragmentViewModel
import it.torralin.hb3.evmera.ui.trading.asset.founds.TradingAssetFoundsAdapter
import it.torralin.hb3.evmera.ui.trading.asset.founds.TradingAssetFoundsDetailFragmentViewModel
import it.torralin.hb3.evmera.ui.trading.asset.founds.TradingAssetFoundsOverallDetailFragment
import it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet.ProductItem
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento

typealias TradingAssetFoundsArgs = TradingAssetFoundsDetailArgs

/** Base of the dossiers' securities: hands the screen's arguments (the dossiers, the one in view) to its view model. */
abstract class BaseTradingAssetFoundsFragment(@LayoutRes layout: Int) : BaseFragment(layout) {
    /**
     * The view is created before the arguments reach the view model. requireArguments throws if
     * the fragment has none, and a view model of another type skips setItems.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = TradingAssetFoundsArgs.fromBundle(requireArguments())
        (viewModel as? TradingAssetFoundsDetailFragmentViewModel)?.setItems(args.items, args.index)
    }

    /**
     * A public wrapper over observeData; Observer<in T> lets an observer of a supertype of T be
     * passed.
     */
    fun <T> observe(source: LiveData<T>, observer: Observer<in T>) = observeData(source, observer)
}

/** The pie's legend, all the classes of the dossier. */
enum class AssetListType { ALL }

/**
 * type is only stored alongside the chart adapter, and ALL is its one value.
 */
class AssetListAdapter(viewModel: BaseViewModel, val type: AssetListType) : TradingAssetFoundsChartAdapter(viewModel)

/** The options' icon shows or hides the pie's legend. */
class OptionsIconClickListener(
    private val binding: FragmentTradingAssetFoundsOverallDetailBinding,
    private val fragment: TradingAssetFoundsOverallDetailFragment,
) : View.OnClickListener {
    /**
     * Flips the legend's visibility on each tap, starting from whatever the layout set.
     */
    override fun onClick(v: View?) {
        binding.assetRecycler.isVisible = !binding.assetRecycler.isVisible
    }
}

/** A slice selected lists the securities of its class only; none selected, all of them. */
class PieChartSelectionListener(
    private val chart: PieChart,
    private val binding: FragmentTradingAssetFoundsOverallDetailBinding,
    private val fragment: TradingAssetFoundsOverallDetailFragment,
) : OnChartValueSelectedListener {
    /**
     * A null entry, data that is not an AssetElement or a null grouping all filter with null. That
     * is the same as clearing the selection, so every security is listed.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) = filter((e?.data as? AssetElement)?.grouping)

    override fun onNothingSelected() = filter(null)

    /**
     * The grouping is stored in filterType so a later search or product update keeps the slice's
     * class. searchText and products are read from the view model as they stand.
     */
    private fun filter(grouping: Int?) {
        fragment.viewModel.filterType = grouping
        fragment.updateProductList(fragment.viewModel.searchText, fragment.viewModel.products, grouping)
    }
}

/** The bottom sheet's search: the securities whose name or ISIN holds the text. */
class SearchTextWatcher(private val fragment: TradingAssetFoundsOverallDetailFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A null Editable stores a null search text. filterType is passed on so a selected slice still
     * limits the list.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.searchText = s?.toString()
        fragment.updateProductList(fragment.viewModel.searchText, fragment.viewModel.products, fragment.viewModel.filterType)
    }
}

/** While the search has the focus the list's label gives it room. */
class SearchFocusListener(private val binding: FragmentProductSearchBottomSheetBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        binding.listLabel.isVisible = !hasFocus
    }
}

/** The expiring securities of the dossiers. */
class ExpiringTitlesClickListener(private val fragment: TradingAssetFoundsOverallDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.titoli_in_scadenza)
    }
}

/** A security's row tapped opens (or closes) its buttons. */
class ProductDividerItem(private val list: RecyclerView) : (Int) -> Unit {
    /**
     * Tapping the open row again closes it (null), and tapping any other row moves the selection
     * there. The whole list is redrawn so the row that was open also closes. The cast throws if
     * the list has no adapter or has one of another class.
     */
    override fun invoke(position: Int) {
        val adapter = list.adapter as TradingAssetFoundsAdapter
        adapter.selectedPosition = if (adapter.selectedPosition == position) null else position
        adapter.notifyDataSetChanged()
    }
}

/** A security's buttons: its detail, its purchase, its sale. */
class ProductSelectedListener(
    private val fragment: TradingAssetFoundsOverallDetailFragment,
) : (TradingAssetFoundsAdapter.ItemAction, AssetElement) -> Unit {
    override fun invoke(action: TradingAssetFoundsAdapter.ItemAction, element: AssetElement) {
        // With no dossier selected, the product carries 0 as its dossier.
        val dossier = fragment.viewModel.selected.value?.codiceRapporto ?: 0L
        // The product's first value joins the ISIN and the order market with a bar, e.g. ISIN X
        // and market M give "X|M".
        val item = ProductItem(
            "${element.isin}|${element.mercatoOrdine}", element.descrizione, element.raggruppamento, null, dossier, element.isin,
            element.mercatoOrdine, element.mercatoEsterno, null, null, false, false, element.titoloTrattabile, null
        )
        when (action) {
            TradingAssetFoundsAdapter.ItemAction.DETAILS ->
                fragment.findNavController().navigate(AssetFoundsToProductDetailAction(item))
            TradingAssetFoundsAdapter.ItemAction.SHOP_BUY -> fragment.navigateToTradingFromProduct(item, true)
            TradingAssetFoundsAdapter.ItemAction.SHOP_SELL -> fragment.navigateToTradingFromProduct(item, false)
        }
    }
}

/** The dossier in view: its gain or loss. */
class ProfitDataSource(viewModel: TradingAssetFoundsDetailFragmentViewModel) : MediatorLiveData<CDSPosizioneGlobaleTOLDettagliElemento?>() {
    init {
        addSource(viewModel.selected) { value = it }
    }
}

class ProfitObserver(private val fragment: TradingAssetFoundsOverallDetailFragment) : Observer<CDSPosizioneGlobaleTOLDettagliElemento?> {
    override fun onChanged(value: CDSPosizioneGlobaleTOLDettagliElemento?) {
        // A null selection leaves the text unchanged. A null plusMinus is formatted as 0.0, with
        // displayPlus and the currency.
        value?.let { fragment.binding.profitValue.setCurrencyFormattedText(fragment.viewModel, it.plusMinus ?: 0.0, displayPlus = true, displayCurrency = true) }
    }
}

/** The dossier in view: its balance. */
class AvailabilityDataSource(viewModel: TradingAssetFoundsDetailFragmentViewModel) : MediatorLiveData<CDSPosizioneGlobaleTOLDettagliElemento?>() {
    init {
        addSource(viewModel.selected) { value = it }
    }
}

class AvailabilityObserver(private val fragment: TradingAssetFoundsOverallDetailFragment) : Observer<CDSPosizioneGlobaleTOLDettagliElemento?> {
    override fun onChanged(value: CDSPosizioneGlobaleTOLDettagliElemento?) {
        // Works like the profit text but uses saldoDisponibile with displayPlus off; a null
        // balance is formatted as 0.0.
        value?.let { fragment.binding.availabilityValue.setCurrencyFormattedText(fragment.viewModel, it.saldoDisponibile ?: 0.0, displayPlus = false, displayCurrency = true) }
    }
}

/** The dossiers of the screen's arguments. */
class PositionsDataSource(viewModel: TradingAssetFoundsDetailFragmentViewModel) : MediatorLiveData<List<CDSPosizioneGlobaleTOLDettagliElemento>>() {
    init {
        addSource(viewModel.dossiers) { value = it }
    }
}

/** With every dossier in view (none picked), their gains or losses and balances summed. */
class PositionsObserver(
    private val viewModel: TradingAssetFoundsDetailFragmentViewModel,
    private val fragment: TradingAssetFoundsOverallDetailFragment,
) : Observer<List<CDSPosizioneGlobaleTOLDettagliElemento>> {
    override fun onChanged(value: List<CDSPosizioneGlobaleTOLDettagliElemento>) {
        // With a dossier selected, ProfitObserver and AvailabilityObserver show its own figures,
        // so the totals must not overwrite them.
        if (viewModel.selected.value != null) return
        // Null figures count as 0.0: plusMinus values of 100.0, -30.0 and null sum to 70.0, and an
        // empty list sums to 0.0.
        fragment.binding.profitValue.setCurrencyFormattedText(viewModel, value.sumOf { it.plusMinus ?: 0.0 }, displayPlus = true, displayCurrency = true)
        fragment.binding.availabilityValue.setCurrencyFormattedText(viewModel, value.sumOf { it.saldoDisponibile ?: 0.0 }, displayPlus = false, displayCurrency = true)
    }
}

/** The whole position of the graph's screens. */
class ProductsDataSource(parentViewModel: TradingAssetFragmentViewModel) : MediatorLiveData<GlobalPositionTOL?>() {
    init {
        // Relays the parent view model's investmentData property, made observable by
        // ObservableProperty.observe.
        addSource(ObservableProperty.observe(parentViewModel::investmentData)) { value = it }
    }
}

/** With every dossier in view, the securities of all of them. */
class ProductsObserver(
    private val viewModel: TradingAssetFoundsDetailFragmentViewModel,
    private val fragment: TradingAssetFoundsOverallDetailFragment,
) : Observer<GlobalPositionTOL?> {
    override fun onChanged(value: GlobalPositionTOL?) {
        // Skipped while a dossier is selected. Otherwise products keeps the whole position so
        // later slice or search changes filter it.
        if (viewModel.selected.value != null) return
        viewModel.products = value
        fragment.updateProductList(viewModel.searchText, value, viewModel.filterType)
    }
}

/** The investments of the dossier in view. */
class ChartDataSource(viewModel: TradingAssetFoundsDetailFragmentViewModel) : MediatorLiveData<InvestimentiPerDossier?>() {
    init {
        // Relays investments unchanged; AssetsDataSource below relays the same source through a
        // separate mediator.
        addSource(viewModel.investments) { value = it }
    }
}

class AssetsDataSource(viewModel: TradingAssetFoundsDetailFragmentViewModel) : MediatorLiveData<InvestimentiPerDossier?>() {
    init {
        addSource(viewModel.investments) { value = it }
    }
}

/** The securities of the dossier in view, in the bottom sheet. */
class AssetsObserver(private val fragment: TradingAssetFoundsOverallDetailFragment) : Observer<InvestimentiPerDossier?> {
    override fun onChanged(value: InvestimentiPerDossier?) {
        // Null investments leave the list and products unchanged.
        value ?: return
        // Wraps the dossier's securities in a position whose only filled field is one
        // SecurityPosition list, so updateProductList gets the same type ProductsObserver passes.
        // This observer does not check selected, so whichever product observer fires last sets
        // products.
        val products = GlobalPositionTOL(null, null, null, null, null, null, null, listOf(SecurityPosition(value.secutities)), null)
        fragment.viewModel.products = products
        fragment.updateProductList(fragment.viewModel.searchText, products, fragment.viewModel.filterType)
    }
}
