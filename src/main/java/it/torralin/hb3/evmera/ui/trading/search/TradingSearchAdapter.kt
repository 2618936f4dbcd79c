/*
 * Binds the TradingSearchPageItem pages to a CDSTabPageAdapter, adding no behaviour of its own.
 */
package it.torralin.hb3.evmera.ui.trading.search

import androidx.fragment.app.Fragment
import it.torralin.hb3.evmera.views.tablayout.CDSTabPageAdapter

internal class TradingSearchAdapter(fragment: Fragment) :
        CDSTabPageAdapter<TradingSearchPageItem>(fragment)
