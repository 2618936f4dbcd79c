/*
 * Holds the parts of a policy's detail screen and its bottom sheet of investment lines.
 * AbstractDetailFragment inflates the sheet binding in onViewCreated and adds the sheet's root to
 * the screen's bottom sheet, so bottomSheetBinding works only after that. The MediatorLiveData
 * subclasses republish the view model's insuranceDetail, insuranceDetailActions and
 * bottomSheetItems. Their observers pass the policy to showDetail, the rows to
 * CDSMultipleDetailActions through ActionsBinder, and the lines to ProductListAdapter through
 * ObserverBinder. The adapter keeps one selected position, and only that row shows a details
 * button. DetailItemCallback toggles the selection, and ActionCallback navigates with the line's
 * fund.
 */
package app.client.banking.ui.screens.trading.asset.insurance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.client.banking.domain.model.bottomsheet.BottomSheetItem
import app.client.banking.ui.binding.FragmentTradingAssetInsuranceBottomSheetBinding
import app.ui.BaseViewModel
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.findBottomSheet
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.Assicurazione
import it.torralin.hb3.evmera.ui.trading.asset.insurance.TradingAssetInsuranceDetailFragment
import it.torralin.hb3.evmera.ui.trading.asset.insurance.TradingAssetInsuranceDetailFragmentViewModel
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

/** Arguments of a policy's detail: its name and its id (codiceRapporto) in the position. */
data class FragmentArgs(val detailName: String?, val detailId: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FragmentArgs(bundle.getString("detailName"), bundle.getString("detailId"))
    }
}

/** Base of a policy's detail: puts the investment lines' list into the screen's bottom sheet. */
abstract class AbstractDetailFragment(@LayoutRes layout: Int) : BaseFragment(layout) {
    abstract override val viewModel: BaseViewModel
    /**
     * Set in onViewCreated. Calling bottomSheetBinding before then throws, because the lateinit
     * property is not initialised.
     */
    private lateinit var sheet: FragmentTradingAssetInsuranceBottomSheetBinding

    abstract fun provideViewModel(): BaseViewModel

    fun bottomSheetBinding() = sheet

    fun resourceText(@StringRes res: Int): CharSequence = getLocalizedText(res)

    fun <T> observe(source: LiveData<T>, observer: Observer<in T>) = observeData(source, observer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's view supplies layout parameters for the sheet but does not receive it.
        // The view must be a ViewGroup for the cast to succeed.
        sheet = FragmentTradingAssetInsuranceBottomSheetBinding.inflate(layoutInflater, view as ViewGroup, false)
        findBottomSheet().addContent(sheet.root)
    }
}

/** The policy as loaded. */
class ModelObserver(viewModel: TradingAssetInsuranceDetailFragmentViewModel) : MediatorLiveData<Assicurazione?>() {
    init {
        // Each new insuranceDetail becomes this LiveData's value. Like any MediatorLiveData, it
        // follows the source only while it has an active observer.
        addSource(ObservableProperty.observe(viewModel::insuranceDetail)) { value = it }
    }
}

/** A policy loaded gives the detail's rows and the lines' list. */
class ListObserver(private val viewModel: TradingAssetInsuranceDetailFragmentViewModel) : Observer<Assicurazione?> {
    /**
     * Every emitted policy goes to showDetail, including null.
     */
    override fun onChanged(value: Assicurazione?) = viewModel.showDetail(value)
}

/** The policy's rows. */
class ProfileObserver(viewModel: TradingAssetInsuranceDetailFragmentViewModel) :
    MediatorLiveData<ArrayList<CDSMultipleDetailActions.DetailAction>>() {
    init {
        addSource(ObservableProperty.observe(viewModel::insuranceDetailActions)) { value = it }
    }
}

/**
 * Passes the detail rows straight to the view's setActions.
 */
class ActionsBinder(private val view: CDSMultipleDetailActions) {
    fun bind(actions: List<CDSMultipleDetailActions.DetailAction>) = view.setActions(actions)
}

class ActionsObserver(private val binder: ActionsBinder) : Observer<ArrayList<CDSMultipleDetailActions.DetailAction>> {
    override fun onChanged(value: ArrayList<CDSMultipleDetailActions.DetailAction>) = binder.bind(value)
}

/** The investment lines. */
class LabelObserver(viewModel: TradingAssetInsuranceDetailFragmentViewModel) : MediatorLiveData<List<BottomSheetItem>>() {
    init {
        addSource(ObservableProperty.observe(viewModel::bottomSheetItems)) { value = it }
    }
}

/** The lines into the bottom sheet's list, or its empty texts when the policy has none. */
class ObserverBinder(private val fragment: TradingAssetInsuranceDetailFragment) : Observer<List<BottomSheetItem>> {
    override fun onChanged(value: List<BottomSheetItem>) {
        fragment.bottomSheetBinding().run {
            // Both empty texts show exactly when the list is empty. For example, zero lines shows
            // them and gives the adapter an empty list. The adapter must already be a
            // ProductListAdapter when the first list arrives.
            emptyTitle.isVisible = value.isEmpty()
            emptyMessage.isVisible = value.isEmpty()
            (productList.adapter as ProductListAdapter).submit(value)
        }
    }
}

/** A line's texts: its name and its value. */
class ProductItemFactory(private val viewModel: TradingAssetInsuranceDetailFragmentViewModel) {
    /**
     * A line without a title shows an empty text.
     */
    fun title(item: BottomSheetItem): CharSequence = item.title ?: ""
    /**
     * Missing values fall back: a null amount and a null currency are formatted as 0.0 in EUR.
     */
    fun amount(item: BottomSheetItem): CharSequence = viewModel.formatCurrency(item.amount ?: 0.0, item.currency ?: "EUR")
    fun details(): CharSequence = viewModel.getLocalizedText(R.string.patrimonio_info_dettagli_btn)
}

/** A line's detail button opens the investment line's detail. */
class ActionCallback(private val fragment: TradingAssetInsuranceDetailFragment) : (BottomSheetItem) -> Unit {
    override fun invoke(item: BottomSheetItem) {
        // The investment line's fund goes to the next screen under the key "item".
        fragment.findNavController().navigate(R.id.action_navigation_asset_insurance_detail_to_investment_line, bundleOf("item" to item.fondo))
    }
}

/** A line tapped shows (or hides) its detail button. */
class DetailItemCallback(private val fragment: TradingAssetInsuranceDetailFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val adapter = fragment.bottomSheetBinding().productList.adapter as ProductListAdapter
        // Tapping the selected row clears the selection, and any other row takes it. For example,
        // with 2 selected, tapping 2 gives null and tapping 4 gives 4.
        adapter.selected = if (adapter.selected == position) null else position
    }
}

/** The policy's investment lines. */
class ProductListAdapter(
    private val factory: ProductItemFactory,
    private val onAction: (BottomSheetItem) -> Unit,
    private val onItem: (Int) -> Unit,
) : RecyclerView.Adapter<ProductListAdapter.Holder>() {
    private var items: List<BottomSheetItem> = emptyList()
    var selected: Int? = null
        set(value) {
            field = value
            // Rebinds every row, so the previous row hides its button and the new one shows it.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The line layout must contain all three ids, or creating a holder throws.
         */
        val title: TextView = view.findViewById(R.id.line_title)!!
        val amount: TextView = view.findViewById(R.id.line_amount)!!
        val details: Button = view.findViewById(R.id.line_details)!!
    }

    fun submit(list: List<BottomSheetItem>) {
        items = list
        // The selection is not reset, so a selected index carries over to the same position in the
        // new list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.trading_asset_insurance_line_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = factory.title(item)
        holder.amount.text = factory.amount(item)
        holder.details.text = factory.details()
        // Only the row at the selected position shows its details button; with null selected, no
        // row does.
        holder.details.isVisible = selected == position
        holder.details.setOnClickListener { onAction(item) }
        // The callback gets the position captured at bind time. Each change redraws the whole
        // list, so the captured position matches the items.
        holder.itemView.setOnClickListener { onItem(position) }
    }
}
