/*
 * Builds an overall asset and funds detail screen: toolbar, profit and availability labels, a pie
 * chart, an asset list, and a bottom sheet holding a searchable product list. onViewCreated sets
 * up the bindings, chart and bottom sheet, then pairs each data source with an observer through
 * observe. The listeners and observers receive this fragment, and updateProductList and
 * navigateToTradingFromProduct are internal methods for them to call. Both methods read
 * bottomSheetBinding, so they only work after onViewCreated has run. Products come from a view
 * model shared across the navigation graph, while the other sources use this screen's own view
 * model.
 */
package it.torralin.hb3.evmera.ui.trading.asset.founds

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.portfolio.position.GlobalPositionTOL
import app.ui.binding.FragmentProductSearchBottomSheetBinding
import app.main.core.ui.binding.FragmentTradingAssetFoundsOverallDetailBinding
import app.main.core.ui.screens.trading.asset.founds.AssetListAdapter
import app.main.core.ui.screens.trading.asset.founds.AssetListType
import app.main.core.ui.screens.trading.asset.founds.AssetsDataSource
import app.main.core.ui.screens.trading.asset.founds.AssetsObserver
import app.main.core.ui.screens.trading.asset.founds.AvailabilityDataSource
import app.main.core.ui.screens.trading.asset.founds.AvailabilityObserver
import app.main.core.ui.screens.trading.asset.founds.BaseTradingAssetFoundsFragment
import app.main.core.ui.screens.trading.asset.founds.ChartDataSource
import app.main.core.ui.screens.trading.asset.founds.ExpiringTitlesClickListener
import app.main.core.ui.screens.trading.asset.founds.OptionsIconClickListener
import app.main.core.ui.screens.trading.asset.founds.PieChartSelectionListener
import app.main.core.ui.screens.trading.asset.founds.PositionsDataSource
import app.main.core.ui.screens.trading.asset.founds.PositionsObserver
import app.main.core.ui.screens.trading.asset.founds.ProductDividerItem
import app.main.core.ui.screens.trading.asset.founds.ProductSelectedListener
import app.main.core.ui.screens.trading.asset.founds.ProductsDataSource
import app.main.core.ui.screens.trading.asset.founds.ProductsObserver
import app.main.core.ui.screens.trading.asset.founds.ProfitDataSource
import app.main.core.ui.screens.trading.asset.founds.ProfitObserver
import app.main.core.ui.screens.trading.asset.founds.SearchFocusListener
import app.main.core.ui.screens.trading.asset.founds.SearchTextWatcher
import app.main.core.ui.screens.trading.asset.founds.TradingAssetFoundsArgs
import app.trading.asset.founds.nav.TradingAssetFoundsChartObserver
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.setupToolbar
import com.privator.sdk_design.extensions.isTablet
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNav
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNavSegno
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetFragmentViewModel
import it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet.ProductItem
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet

class TradingAssetFoundsOverallDetailFragment :
    BaseTradingAssetFoundsFragment(R.layout.fragment_trading_asset_founds_overall_detail) {

    private val args: TradingAssetFoundsArgs by navArgs()

    override val viewModel: TradingAssetFoundsDetailFragmentViewModel by viewModels { defaultViewModelProviderFactory }
    /**
     * Scoped to the R.id.trading_asset_navigation graph, so other destinations in that graph get
     * the same instance while the graph stays on the back stack; it only supplies the products
     * source.
     */
    private val parentViewModel: TradingAssetFragmentViewModel by navGraphViewModels(R.id.trading_asset_navigation) {
        defaultViewModelProviderFactory
    }
    /**
     * Both bindings are assigned in onViewCreated, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTradingAssetFoundsOverallDetailBinding
    lateinit var bottomSheetBinding: FragmentProductSearchBottomSheetBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTradingAssetFoundsOverallDetailBinding.bind(view)
        // Inflated without attaching, so binding.root only supplies layout parameters; the view is
        // placed later through bottomSheet.addContent.
        bottomSheetBinding = FragmentProductSearchBottomSheetBinding.inflate(layoutInflater, binding.root, false)
        setupToolbar(
            TradingAssetFoundsOverallDetailFragment@ this,
            viewModel.getString(R.string.patrimonio_nav_risparmioammefondi)
        )

        binding.profit.text =
            viewModel.getString(R.string.patrimonio_info_utileperdita_label)
        binding.availability.text =
            viewModel.getString(R.string.patrimonio_info_disponibilitacc_label)

        binding.optionsIcon.setOnClickListener(OptionsIconClickListener(binding, this))

        val chart = binding.pieGraph
        // On the pie chart, holeRadius is a percentage of the chart radius and
        // centerTextRadiusPercent is a percentage of the hole, so the center text fits inside the
        // ring.
        chart.holeRadius = 80f
        chart.centerTextRadiusPercent = 65f
        chart.setDrawCenterText(true)
        chart.setHoleColor(Color.TRANSPARENT)
        // With rotation and the legend turned off, a touch only selects a slice, and
        // PieChartSelectionListener handles that selection.
        chart.isRotationEnabled = false
        chart.legend.isEnabled = false
        chart.description.isEnabled = false
        chart.setOnChartValueSelectedListener(PieChartSelectionListener(chart, binding, this))

        // AssetListType.ALL selects the unfiltered variant of the asset list.
        binding.assetRecycler.adapter = AssetListAdapter(viewModel, AssetListType.ALL)

        // bottomSheet
        bottomSheetBinding.productList.setPadding(0, 0, 0, 0)
        // The search field is visible here, and its text changes go to SearchTextWatcher.
        bottomSheetBinding.searchLayout.isVisible = true
        bottomSheetBinding.searchLayout.hint = getString(R.string.posizioneglobale_info_cerca_label)
        bottomSheetBinding.searchInputEdit.addTextChangedListener(SearchTextWatcher(this))
        // The safe call leaves the focus listener unset if the search layout has no edit text.
        bottomSheetBinding.searchLayout.editText?.onFocusChangeListener = SearchFocusListener(bottomSheetBinding)

        val bottomSheet: CDSBottomSheet = findBottomSheet(
            TradingAssetFoundsOverallDetailFragment@ this
        )
        // The content is added before the height is set and show is called, so the sheet opens
        // already filled.
        bottomSheet.addContent(bottomSheetBinding.root)
        // The minimum height is 500 on tablets and 392 otherwise, passed on unchanged to
        // setBottomSheetHeight.
        val minHeight = (if (bottomSheet.requireContext().isTablet) 500f else 392f)
        AppUiHelpers.setBottomSheetHeight(bottomSheet, minHeight, true)
        bottomSheet.show()

        bottomSheetBinding.listLabel.text = viewModel.getString(R.string.patrimonio_info_elencotitoli_label)
        bottomSheetBinding.titoliInScadenza.isVisible = true
        bottomSheetBinding.titoliInScadenza.setOnClickListener(ExpiringTitlesClickListener(this))
        bottomSheetBinding.titoliInScadenza.text =
            viewModel.getString(R.string.patrimonio_info_inscadenza_btn)

        // Each data source is paired with an observer that receives this fragment or the view
        // model; only ProductsDataSource reads parentViewModel.
        observe(ProfitDataSource(viewModel), ProfitObserver(this))
        observe(AvailabilityDataSource(viewModel), AvailabilityObserver(this))
        observe(PositionsDataSource(viewModel), PositionsObserver(viewModel, this))
        observe(ProductsDataSource(parentViewModel), ProductsObserver(viewModel, this))
        observe(ChartDataSource(viewModel), TradingAssetFoundsChartObserver(this))
        observe(AssetsDataSource(viewModel), AssetsObserver(this))
    }

    /**
     * The first call creates a TradingAssetFoundsAdapter and installs it on productList, and later
     * calls reuse it because the cast succeeds. If globalPosition or its securities are null, an
     * empty list is submitted and the shown products are cleared. Otherwise text and filterType
     * are handed to AppUiHelpers.filterTitles.
     */
    internal fun updateProductList(text: String?, globalPosition: GlobalPositionTOL?, filterType: Int?) {
        val adapter = bottomSheetBinding.productList.adapter as? TradingAssetFoundsAdapter
            ?: TradingAssetFoundsAdapter(viewModel, ProductDividerItem(bottomSheetBinding.productList), ProductSelectedListener(this))
                .apply { bottomSheetBinding.productList.adapter = this }
        val titles = globalPosition?.securities?.let {
            AppUiHelpers.filterTitles(it, text, filterType)
        } ?: emptyList()
        adapter.submitTitles(titles)
    }

    /**
     * The buy flag picks ACQUISTO when true and VENDITA when false. Market code, ISIN, image URL
     * and report code are copied from the item, while the other fields are fixed to false or null.
     * The destination receives the result under the "navItem" bundle key, and no navigation
     * options are passed.
     */
    internal fun navigateToTradingFromProduct(item: ProductItem, buy: Boolean) {
        NavHostFragment.findNavController(this@TradingAssetFoundsOverallDetailFragment)
            .navigate(
                R.id.navigation_compravendita_titoli,
                bundleOf(
                    "navItem" to UiTitoloNav(
                        if (buy) UiTitoloNavSegno.ACQUISTO else UiTitoloNavSegno.VENDITA,
                        false,
                        item.externalMarketCode,
                        item.isinCode,
                        item.imageUrl,
                        false,
                        item.reportCode,
                        null
                    )
                ),
                null
            )
    }
}
