/*
 * Hosts the trading search tabs. Once the view exists, it binds the layout, sets the toolbar to
 * the translated title, and builds a CDSTabLayout over a TradingSearchAdapter. The view model
 * receives the tab layout's page callbacks. The fragment observes the view model's selected-tab
 * and search-enabled LiveData to move the tab and show loading. The calls in onViewCreated must
 * keep their order, because setupTabLayout reads binding.
 */
package it.torralin.hb3.evmera.ui.trading.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.mobile.core.presentation.databinding.FragmentTradingSearchBinding
import app.mobile.core.presentation.feature.trading.search.BaseTabFragment
import app.mobile.core.presentation.feature.trading.search.FragmentTabCallback
import app.mobile.core.presentation.feature.trading.search.LoadingObserver
import app.mobile.core.presentation.feature.trading.search.TabIndexObserver
import app.mobile.core.presentation.feature.trading.search.TabLayoutController
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout

class TradingSearchFragment : BaseTabFragment(R.layout.fragment_trading_search) {
    lateinit var binding: FragmentTradingSearchBinding

    lateinit var tabLayout: CDSTabLayout

    /**
     * The getter's JVM name is changed so that this property's generated getViewModel() does not
     * clash with the override below.
     */
    @get:JvmName("tradingSearchViewModel")
    private val viewModel by viewModels<TradingSearchViewModel>()
    override fun getViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupTabLayout, which reads binding.tabLayoutContainer; reading the
        // lateinit binding earlier would throw.
        setupDataBinding(view)

        setupViewModel()

        setupTabLayout()
    }

    private fun setupViewModel() {
        setupToolbarAndSystemBackWithDefaultAction(
            this,
            getViewModel().createToolbarModel(getString(R.string.belvarix_nav_title))
        )
    }

    private fun setupDataBinding(view: View) {
        binding = FragmentTradingSearchBinding.bind(view)
    }

    private fun setupTabLayout() {

        tabLayout = CDSTabLayout(
            tabLayoutContainer = binding.tabLayoutContainer,
            pageAdapter = TradingSearchAdapter(this),
            tabCallback = FragmentTabCallback(this),
        ).apply {
            // Page changes in the tab layout are reported to the view model, which republishes
            // them as LiveData.
            setTabLayoutCallback(getViewModel())
        }

        with(getViewModel()) {
            // Selected-index changes from the view model are applied to the tab layout through a
            // TabLayoutController.
            observeLiveData(selectedTabLiveData, TabIndexObserver(TabLayoutController(tabLayout)))
            observeLiveData(searchEnabledLiveData, LoadingObserver(this@TradingSearchFragment))
        }
    }
}
