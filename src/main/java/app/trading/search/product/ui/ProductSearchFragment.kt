/*
 * Base fragment for a product search screen: it binds the search form, fills a shared bottom sheet
 * with a product list and connects both to a fragment-scoped ProductSearchViewModel. User input
 * goes to listener objects, and the view model's LiveData streams come back through observers tied
 * to the view lifecycle. Product taps either show a "not tradable" dialog or navigate to the
 * detail screen, while a purchase action opens the buy screen. All wiring happens in
 * onViewCreated, which ends by asking the view model to load the products.
 */
package app.trading.search.product.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.cards.support.observe
import app.trading.search.product.ui.adapter.ProductAdapter
import app.trading.search.product.ui.adapter.ProductAdapter.ProductItemListener
import app.ui.binding.FragmentProductSearchBinding
import app.ui.binding.FragmentProductSearchBottomSheetBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNav
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNavSegno
import it.torralin.hb3.evmera.ui.trading.search.TradingSearchViewModel
import it.torralin.hb3.evmera.ui.trading.search.product.ProductSearchViewModel
import it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet.ProductItem

abstract class ProductSearchFragment : Fragment(R.layout.fragment_product_search), ProductItemListener {
	lateinit var binding: FragmentProductSearchBinding

	lateinit var bottomSheetBinding: FragmentProductSearchBottomSheetBinding

	/**
	 * Scoped to this fragment, so it lives and dies with it.
	 */
	val viewModel: ProductSearchViewModel by viewModels<ProductSearchViewModel>(ownerProducer = { -> this })

	/**
	 * Scoped to the parent fragment, so it is shared with the parent; requireParentFragment throws
	 * if this fragment has no parent.
	 */
	private val parentViewModel: TradingSearchViewModel by viewModels<TradingSearchViewModel>(
		ownerProducer = { -> this.requireParentFragment() }
	)


	override fun onProductClick(productItem: ProductItem) {
		// A non-tradable item stops at an alert with a translated message; the return keeps
		// navigation from running.
		if(!productItem.isTradable){
			AlertDialog.Builder(requireContext()).apply {
				setMessage(viewModel.translate(getString(R.string.belvarix_titolo_non_trattabile)))
				setPositiveButton(android.R.string.ok, null)
			}.show()
			return
		}

		val actionNavigationDetailLandingFragment = R.id.action_navigation_trading_search_to_navigation_product_detail
		// Keys are plain strings, so renaming one here alone changes what the destination
		// receives.
		val args = Bundle().apply {
			putParcelable("productItem", productItem)
			putBoolean("abilitatoEclass5", viewModel.isEnabledEclass53())
		}
		findNavController().navigate(

			actionNavigationDetailLandingFragment,
			args,
			null
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Both lateinit bindings are assigned here, before any listener or observer that could
		// read them is registered.
		binding = FragmentProductSearchBinding.bind(view)
		// bottom sheet content, inflated without attaching it to the fragment root
		bottomSheetBinding = FragmentProductSearchBottomSheetBinding.inflate(layoutInflater, binding.root, false)

		// translations

		binding.searchButton.text = viewModel.translate(getString(R.string.belvarix_button_search))
		binding.searchIsinTitle.text =
			viewModel.translate(getString(R.string.belvarix_titoli_isin_picker_title))
		binding.marketTypeLayout.hint = viewModel.translate(getString(R.string.belvarix_titoli_mercato_choice))
		binding.selectTypeTitle.text =
			viewModel.translate(getString(R.string.belvarix_titoli_tipologie_title))

		// Only state changes reach this listener, which is why the hint is also set explicitly
		// below.
		binding.searchIsinSwitch.setOnCheckedChangeListener(SwitchCheckListener(binding, this))

		binding.productOptionsList.setSelectItemListener(SelectItemListener(this))
		binding.searchInputEdit.addTextChangedListener(SearchTextWatcher(this))
		binding.searchInputEdit.setOnEditorActionListener(
			SearchEditorActionListener(this)
		)

		binding.searchButton.setOnClickListener(SearchClickListener(this))

		// Sets the initial hint from the switch's current state, since no change event fires for
		// it.
		updateSearchHint(binding, binding.searchIsinSwitch.isChecked)

		// bottom sheet
		val cdsSheet = app.ui.fragment.util.findBottomSheet(this)
		// Content is added and the sheet hidden synchronously, while the posted runnable runs at
		// least 100 ms later on the main thread, so it always comes after hide().
		cdsSheet.onHiddenChanged = BottomSheetItemListener(parentViewModel)
		cdsSheet.addContent(bottomSheetBinding.root)
		bottomSheetBinding.root.postDelayed(BottomSheetShowRunnable(cdsSheet), 100)
		cdsSheet.hide()

		// bottom sheet translations

		bottomSheetBinding.listLabel.text =
			viewModel.translate(getString(R.string.belvarix_titoli_titoli_negoziabili_title))

		// bottom sheet recycler view
		bottomSheetBinding.productList.adapter =
			ProductAdapter(
				listener = this,
				accountDetailsTranslated = viewModel.translate(getString(R.string.patrimonio_info_dettaglio_btn))
			)

		// Observers use viewLifecycleOwner, so they detach when the view is destroyed and are not
		// duplicated after the view is recreated.
		observe(
			ProductsLiveData(viewModel),
			viewLifecycleOwner,

ProductListObserver(ProductListFun(binding.productOptionsList))
		)
		observe(
			MarketTypeLiveData(viewModel),
			viewLifecycleOwner,

MarketTypeObserver(this)
		)
		observe(
			SearchParamsLiveData(viewModel),
			viewLifecycleOwner,

SearchParamsObserver(this)
		)

		observe(
			ErrorLiveData(viewModel),
			viewLifecycleOwner,

ErrorObserver(this)
		)

		viewModel.itemColorUpdates.observe(viewLifecycleOwner, ItemColorUpdateObserver(this))

		// This is the last observer registered before loadProducts, so every stream is already
		// observed when loading starts.
		observe(
			NavigationLiveData(viewModel),
			viewLifecycleOwner,

NavigationObserver(this)
		)

		// load products

		viewModel.loadProducts()

	}

	override fun onProductPositionChanged(productItem: ProductItem, position: Int) {
		// Forwards the item and its list position so the view model can fetch extra data for that
		// row.
		viewModel.fetchAdditionalDataForPosition(productItem, position)
	}

	/**
	 * Checked switch gives the ISIN hint, unchecked gives the description hint, and either is
	 * translated before display.
	 */
	fun updateSearchHint(binding: FragmentProductSearchBinding, isIsinSearch: Boolean) {
		val stringRes = if (isIsinSearch) {
			R.string.belvarix_titoli_search_isin
		} else {
			R.string.belvarix_titoli_search_description
		}
		binding.searchInputLayout.hint = viewModel.translate(getString(stringRes))
	}

	override fun openPurchase(productItem: ProductItem) {
		// Buy-side navigation item: both boolean flags are false, the last argument is null, and
		// the market, ISIN and report codes are copied from the tapped product.
		val navItem = UiTitoloNav(
			UiTitoloNavSegno.ACQUISTO,
			prodType = false,
			externalMarketCode = productItem.externalMarketCode,
			isinCode = productItem.isinCode,
			marketCode = productItem.orderMarketCode,
			operativeMode = false,
			reportCode = productItem.reportCode,
			null,
		)
		val args2 = bundleOf("navItem" to navItem)
		// Navigates straight to the destination id rather than through an action, passing the item
		// under "navItem".
		findNavController().navigate(R.id.navigation_compravendita_titoli, args2, null)
	}
}
