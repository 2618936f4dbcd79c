/*
 * Defines the two tabs of the product detail screen, each pairing a title resource with a factory
 * that builds a new page fragment on every call.
 */
package it.torralin.hb3.evmera.ui.trading.search.product.detail

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.client.shared.core.ui.trading.search.product.detail.BookFragment
import app.client.shared.core.ui.trading.search.product.detail.QuotationFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.tablayout.CDSTabPageItem

enum class ProductDetailPageItem(@StringRes override val pageTitleResId: Int, override val createFragment: () -> Fragment) : CDSTabPageItem {
    DETAILS(R.string.belvarix_titoli_dettaglio_tab_1,  { QuotationFragment() }),
    BOOK(R.string.belvarix_titoli_dettaglio_tab_2, { BookFragment() });

    /**
     * Ids follow declaration order, DETAILS 0 and BOOK 1, so reordering the entries changes them.
     */
    override val pageId get() = ordinal


}
