package app.trading.movements.support

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.trading.order.MovementsData
import app.ui.binding.FragmentProductSearchBottomSheetBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.UiState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.movements.CDSOperazioni
import it.torralin.hb3.evmera.ui.trading.movements.MovementListParameters
import it.torralin.hb3.evmera.ui.trading.movements.TradingMovementsListBottomSheetAdapter
import it.torralin.hb3.evmera.ui.trading.movements.TradingMovementsListFragment
import it.torralin.hb3.evmera.ui.trading.movements.TradingMovementsListFragmentViewModel
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

/** The movements' screens: their layout, their view model, labels and the observers they attach to their view. */
abstract class BaseMovementsListFragment(@LayoutRes layout: Int) : BaseFragment(layout) {
    abstract override val viewModel: TradingMovementsListFragmentViewModel

    fun getLocalizedString(@StringRes res: Int): CharSequence = getLocalizedText(res)

    fun observeLoading(state: LiveData<UiState>, observer: Observer<in UiState>) = state.observe(viewLifecycleOwner, observer)

    fun <T> observeEvents(source: LiveData<T>, observer: Observer<in T>) = source.observe(viewLifecycleOwner, observer)
}

abstract class BaseMovementsDetailFragment(@LayoutRes layout: Int) : BaseMovementsListFragment(layout)

/** Safe Args of the movements' list: the dossier and the holding. */
data class TradingMovementsListArgs(val parameters: MovementListParameters) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("parameters", parameters) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradingMovementsListArgs {
            bundle.classLoader = TradingMovementsListArgs::class.java.classLoader
            return TradingMovementsListArgs(bundle.getParcelable("parameters")
                ?: throw IllegalArgumentException("Argument \"parameters\" is missing and does not have an android:defaultValue"))
        }
    }
}

/** Safe Args of an operation's detail: the operation. */
data class TradingMovementsDetailArgs(val item: CDSOperazioni) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("item", item) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradingMovementsDetailArgs {
            bundle.classLoader = TradingMovementsDetailArgs::class.java.classLoader
            return TradingMovementsDetailArgs(bundle.getParcelable("item")
                ?: throw IllegalArgumentException("Argument \"item\" is missing and does not have an android:defaultValue"))
        }
    }
}

/** The list's adapter under the name the list's screen builds it by. */
typealias MovementsAdapter = TradingMovementsListBottomSheetAdapter

/** The operations the view model loads. */
class ListEventsObserver(viewModel: TradingMovementsListFragmentViewModel) : MediatorLiveData<MovementsData>() {
    init {
        addSource(ObservableProperty.observe(viewModel::operations)) { value = it }
    }
}

/** The detail's rows the view model makes. */
class DetailActionsObserver(viewModel: TradingMovementsListFragmentViewModel) : MediatorLiveData<ArrayList<CDSMultipleDetailActions.DetailAction>>() {
    init {
        addSource(ObservableProperty.observe(viewModel::detailActions)) { value = it }
    }
}

/** The detail's rows into its panel. */
class DetailActionsBinder(private val view: CDSMultipleDetailActions) : (List<CDSMultipleDetailActions.DetailAction>) -> Unit {
    override fun invoke(actions: List<CDSMultipleDetailActions.DetailAction>) = view.setActions(actions)
}

class DetailActionsHandler(private val binder: DetailActionsBinder) : Observer<ArrayList<CDSMultipleDetailActions.DetailAction>> {
    override fun onChanged(value: ArrayList<CDSMultipleDetailActions.DetailAction>) = binder(value)
}

/** An operation tapped: its detail opens. */
open class ItemClickHandler(private val fragment: TradingMovementsListFragment) : (CDSOperazioni) -> Unit {
    override fun invoke(item: CDSOperazioni) = fragment.findNavController()
        .navigate(R.id.action_navigation_trading_movements_to_navigation_trading_movements_detail, TradingMovementsDetailArgs(item).toBundle())
}

/** An operation's details link: its detail opens. */
class ItemDetailHandler(fragment: TradingMovementsListFragment) : ItemClickHandler(fragment)

/** An operation's action: its detail opens. */
class ItemActionHandler(fragment: TradingMovementsListFragment) : ItemClickHandler(fragment)

/** An operation selected: its detail opens. */
class ItemSelectHandler(fragment: TradingMovementsListFragment) : ItemClickHandler(fragment)

/** Once the screen is laid out, the list of operations goes into it under the holding's header. */
class ListSetupRunnable(private val sheet: FragmentProductSearchBottomSheetBinding, private val fragment: TradingMovementsListFragment) : Runnable {
    override fun run() {
        if (sheet.root.parent == null) fragment.binding.assetItemContainer.addView(sheet.root)
    }
}
