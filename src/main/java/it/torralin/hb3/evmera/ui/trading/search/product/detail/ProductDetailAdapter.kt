/*
 * A tab page adapter hosted by a fragment, for ProductDetailPageItem pages.
 */
package it.torralin.hb3.evmera.ui.trading.search.product.detail

import androidx.fragment.app.Fragment
import it.torralin.hb3.evmera.views.tablayout.CDSTabPageAdapter

class ProductDetailAdapter(fragment: Fragment) : CDSTabPageAdapter<ProductDetailPageItem>(fragment)
