package app.mobile.core.presentation.feature.trading.search

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseViewModel
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.trading.search.TradingSearchFragment
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout

/** A screen of tabs: its view model made by the app's container; LiveData observed while its view lives. */
abstract class BaseTabFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    abstract fun getViewModel(): BaseViewModel

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    fun <T> observeLiveData(data: LiveData<T>, observer: Observer<in T>) = data.observe(viewLifecycleOwner, observer)
}

/** The tabs' titles, through the screen's view model's dictionary. */
class FragmentTabCallback(private val fragment: BaseTabFragment) : (Int) -> CharSequence {
    override fun invoke(res: Int): CharSequence = fragment.getViewModel().translate(fragment.getString(res))
}

/** Moves the tab layout to a tab. */
class TabLayoutController(private val tabLayout: CDSTabLayout) {
    fun select(index: Int) = tabLayout.scrollTo(index)
}

/** The tab the view model selects. */
class TabIndexObserver(private val controller: TabLayoutController) : Observer<Int> {
    override fun onChanged(value: Int) = controller.select(value)
}

/** While a search runs the tabs stay where they are. */
class LoadingObserver(private val fragment: TradingSearchFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = fragment.tabLayout.setScrollEnabled(value)
}
