/*
 * Declares the two tabs of the categories screen, pairing a title resource with a factory for the
 * page fragment. Declaration order fixes tab order.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections

import androidx.fragment.app.Fragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.tablayout.CDSTabPageItem

enum class CategorieMovimentiPagerItem(
    override val pageTitleResId: Int,
    override val createFragment: () -> Fragment
) : CDSTabPageItem {

    CATEGORY(
        R.string.categorie_movimenti_info_tab_categorie_label, { CategorieMovimentiListFragment() }
    ),

    TAG(
        R.string.categorie_movimenti_info_tab_tag_label, { CategorieMovimentiTagListFragment() }
    );

    /**
     * Page ids come from the ordinal: CATEGORY is 0 and TAG is 1, so reordering the constants
     * changes the ids.
     */
    override val pageId get() = ordinal
}
