/*
 * Reuses the base movement filter screen unchanged except for the tag section, which is hidden and
 * takes no layout space.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti.filtra.movimenti

import android.view.View

import app.core.banking.ui.feature.saldo.filter.movimenti.SaldoEMovimentiFragment as MovementsFilterBaseFragment

class SaldoEMovimentiFiltraMovimentiFragment : MovementsFilterBaseFragment() {
    override fun hideTagContainer() {
        binding.tag.visibility = View.GONE
    }
}
