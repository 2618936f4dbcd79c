package app.trading.search.product.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.trading.search.product.ui.adapter.ProductAdapter
import app.ui.binding.FragmentProductSearchBinding
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.trading.search.TradingSearchViewModel
import it.torralin.hb3.evmera.ui.trading.search.product.ProductSearchViewModel
import it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet.ProductItem
import it.torralin.hb3.evmera.ui.trading.search.product.list.CDSSelectableProductList
import it.torralin.hb3.evmera.ui.trading.search.product.list.SelectProductItem
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet

/** The securities search's PRODUCT tab: the product search over the app's view models. */
class ProductSearchFragment2 : ProductSearchFragment() {
    override val defaultViewModelProviderFactory get() = AppContainer.from(requireContext()).viewModelFactory
}

/** A view model's observable property as LiveData. */
open class PropertyLiveData<T>(source: LiveData<T>) : MediatorLiveData<T>() {
    init {
        addSource(source) { value = it }
    }
}

/** The product types offered (the chips). */
class ProductsLiveData(viewModel: ProductSearchViewModel) :
    PropertyLiveData<List<SelectProductItem>>(ObservableProperty.observe(viewModel::productTypes))

/** The markets offered. */
class MarketTypeLiveData(viewModel: ProductSearchViewModel) :
    PropertyLiveData<List<String>>(ObservableProperty.observe(viewModel::marketTypes))

/** The text typed. */
class SearchParamsLiveData(viewModel: ProductSearchViewModel) :
    PropertyLiveData<String>(ObservableProperty.observe(viewModel::queryText))

/** The screen's loading and error states. */
class ErrorLiveData(viewModel: ProductSearchViewModel) : PropertyLiveData<UiState>(viewModel.uiState)

/** The securities found. */
class NavigationLiveData(viewModel: ProductSearchViewModel) :
    PropertyLiveData<List<ProductItem>>(ObservableProperty.observe(viewModel::productBottomSheetItems))

/** Sets the product types' chips. */
class ProductListFun(private val list: CDSSelectableProductList) : (List<SelectProductItem>) -> Unit {
    override fun invoke(items: List<SelectProductItem>) = list.setItems(items)
}

class ProductListObserver(private val apply: (List<SelectProductItem>) -> Unit) : Observer<List<SelectProductItem>> {
    override fun onChanged(value: List<SelectProductItem>) = apply(value)
}

/** The markets into the picker; a market picked becomes the search's. */
class MarketTypeObserver(private val fragment: ProductSearchFragment) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        val edit = fragment.binding.marketTypeEdit
        edit.setAdapter(ArrayAdapter(fragment.requireContext(), android.R.layout.simple_list_item_1, value))
        edit.setOnItemClickListener { _, _, position, _ -> fragment.viewModel.selectMarketType(position) }
    }
}

/** The search starts once some text is typed. */
class SearchParamsObserver(private val fragment: ProductSearchFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.binding.searchButton.isEnabled = value.isNotBlank()
    }
}

/** The bank's refusals as the app shows them. */
class ErrorObserver(private val fragment: ProductSearchFragment) : Observer<UiState> {
    private val handler by lazy { handleError<UiState>(fragment.requireActivity()) }
    override fun onChanged(value: UiState) = handler.onChanged(value)
}

/** The securities found into the bottom sheet, shown. */
class NavigationObserver(private val fragment: ProductSearchFragment) : Observer<List<ProductItem>?> {
    override fun onChanged(value: List<ProductItem>?) {
        if (value == null) return
        (fragment.bottomSheetBinding.productList.adapter as ProductAdapter).submitList(value.toList())
        fragment.findBottomSheetOfSearch().show()
    }
}

/** A row whose last price has arrived is drawn again. */
class ItemColorUpdateObserver(private val fragment: ProductSearchFragment) : Observer<Pair<ProductItem, Int>> {
    override fun onChanged(value: Pair<ProductItem, Int>) {
        fragment.bottomSheetBinding.productList.adapter?.notifyItemChanged(value.second)
    }
}

/** ISIN or description: the hint follows. */
class SwitchCheckListener(private val binding: FragmentProductSearchBinding, private val fragment: ProductSearchFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.searchByIsin = isChecked
        fragment.updateSearchHint(binding, isChecked)
    }
}

/** A product type picked narrows the search; picked again, it no longer does. */
class SelectItemListener(private val fragment: ProductSearchFragment) : (SelectProductItem) -> Unit {
    override fun invoke(item: SelectProductItem) {
        fragment.viewModel.selectedProductItem = if (item.selected) item else null
    }
}

class SearchTextWatcher(private val fragment: ProductSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.queryText = s?.toString().orEmpty()
    }
}

/** The keyboard's search key searches. */
class SearchEditorActionListener(private val fragment: ProductSearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.viewModel.search()
        return true
    }
}

class SearchClickListener(private val fragment: ProductSearchFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.viewModel.search()
}

/** The tabs move only while the results' sheet is closed. */
class BottomSheetItemListener(private val parentViewModel: TradingSearchViewModel) : (Boolean) -> Unit {
    override fun invoke(hidden: Boolean) {
        parentViewModel.searchEnabled.value = hidden
    }
}

/** Once laid out, the results' sheet can be closed by the user, and stays closed until a search. */
class BottomSheetShowRunnable(private val sheet: CDSBottomSheet) : Runnable {
    override fun run() {
        if (sheet.view == null) return
        sheet.behavior.isHideable = true
        if (sheet.hidden) sheet.hide()
    }
}

fun ProductSearchFragment.findBottomSheetOfSearch(): CDSBottomSheet = app.ui.fragment.util.findBottomSheet(this)
