/*
 * Subclasses the base movement detail fragment and hides its category, placeholder and tag views,
 * whatever visibility the base requests.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti.dettaglio

import android.view.View
import app.ui.binding.FragmentSaldoEMovimentiDetailBinding
import ui.movementdetail.SaldoEMovimentiDetailFragment as BaseMovementDetailFragment

class SaldoEMovimentiDetailFragment : BaseMovementDetailFragment() {

    /**
     * isVisible is ignored, so the category stays GONE even when it is true.
     */
    override fun FragmentSaldoEMovimentiDetailBinding.handleCategoryVisibility(isVisible: Boolean) {
        category.visibility = View.GONE
    }

    /**
     * The icon and subtitle are hidden together on every call.
     */
    override fun FragmentSaldoEMovimentiDetailBinding.handlePlaceholderVisibility(isVisible: Boolean) {
        placeholderIcon.visibility = View.GONE
        placeholderSubtitle.visibility = View.GONE
    }

    override fun FragmentSaldoEMovimentiDetailBinding.handleTagVisibility(isVisible: Boolean) {
        tag.visibility = View.GONE
    }

}
