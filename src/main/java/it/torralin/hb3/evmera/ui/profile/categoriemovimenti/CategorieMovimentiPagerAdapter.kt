/*
 * Feeds the tab pager the pages declared by CategorieMovimentiPagerItem, adding nothing to
 * CDSTabPageAdapter.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti

import androidx.fragment.app.Fragment
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.CategorieMovimentiPagerItem
import it.torralin.hb3.evmera.views.tablayout.CDSTabPageAdapter

class CategorieMovimentiPagerAdapter(
    fragment: Fragment
) : CDSTabPageAdapter<CategorieMovimentiPagerItem>(fragment)
