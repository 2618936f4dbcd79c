/*
 * Lists the three trading search tabs in display order. Each tab has a title string and a factory
 * that builds a new fragment for its page.
 */
package it.torralin.hb3.evmera.ui.trading.search

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.mobile.core.presentation.feature.trading.search.exchange.ExchangeSearchFragment
import app.mobile.core.presentation.feature.trading.search.index.IndexSearchFragment
import app.trading.search.product.ui.ProductSearchFragment2
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.tablayout.CDSTabPageItem

enum class TradingSearchPageItem(
    @StringRes override val pageTitleResId: Int,
    override val createFragment: () -> Fragment,
) : CDSTabPageItem {
    PRODUCT(R.string.belvarix_tab_1,
        { ProductSearchFragment2() }),
    INDEX(R.string.belvarix_tab_2,
        { IndexSearchFragment() }),
    EXCHANGE(R.string.belvarix_tab_3,
        { ExchangeSearchFragment() })
    ;

    /**
     * The page id is the entry's position, so PRODUCT is 0, INDEX is 1 and EXCHANGE is 2;
     * reordering the entries changes these ids.
     */
    override val pageId get() = ordinal
}
