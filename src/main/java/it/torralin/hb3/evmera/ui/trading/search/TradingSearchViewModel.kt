/*
 * Backs the trading search screen. It translates the toolbar title and, as the tab layout's
 * callback, republishes page changes as LiveData: onBeforePageSelected2 posts the adapter with the
 * from and to positions, and onAfterPageSelected2 posts the adapter with the new position.
 * selectedTabIndex and searchEnabled are exposed read-only through the LiveData fields that the
 * fragment observes.
 */
package it.torralin.hb3.evmera.ui.trading.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout
import it.torralin.hb3.evmera.views.tablayout.CDSTabPageAdapter

class TradingSearchViewModel(
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(
    translateUseCase = translateUseCase,
    uiLoadingHandler = uiLoadingHandler,
    uiErrorHandler = uiErrorHandler
), CDSTabLayout.TabLayoutCallback{

    /**
     * Written with value, so the callbacks that set it must arrive on the main thread.
     */
    val onTabMoved = MutableLiveData<Triple<CDSTabPageAdapter<*>, Int, Int>>()

    val onTabSelected = MutableLiveData<Pair<CDSTabPageAdapter<*>, Int>>()


    val selectedTabIndex = MutableLiveData<Int>()
    val searchEnabled = MutableLiveData<Boolean>()

    /**
     * Read-only views of the same objects as the mutable fields above; writes go only through
     * those fields.
     */
    val selectedTabLiveData: LiveData<Int> = selectedTabIndex
    val searchEnabledLiveData: LiveData<Boolean> = searchEnabled

    /** The toolbar's title, translated. */
    fun createToolbarModel(title: String): CharSequence = translate(title)
    override fun onBeforePageSelected2(
        adapter: CDSTabPageAdapter<*>,
        fromPosition: Int,
        toPosition: Int
    ) {
        // Posted before the page changes, so observers see both the old and the new position.
        onTabMoved.value =
            Triple(first = adapter, second = fromPosition, third = toPosition)
    }

    override fun onAfterPageSelected2(
        tabPageAdapter: CDSTabPageAdapter<*>,
        position: Int,
    ) {
        onTabSelected.value = Pair(first = tabPageAdapter, second = position)
    }



}
