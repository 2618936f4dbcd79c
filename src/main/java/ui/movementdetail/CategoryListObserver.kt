package ui.movementdetail

import androidx.lifecycle.Observer
import app.ui.binding.FragmentSaldoEMovimentiDetailBinding
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement
import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiCategory

/** The categories the movement can take: the field is usable only when there are some. */
class CategoryListObserver(
    private val binding: FragmentSaldoEMovimentiDetailBinding,
    private val fragment: SaldoEMovimentiDetailFragment,
    private val movement: UiMovement,
    private val amountColor: Int,
    private val currencyCode: String
) : Observer<List<UiCategory>> {
    override fun onChanged(value: List<UiCategory>) {
        binding.category.isEnabled = value.isNotEmpty() && movement.categoryId != null
    }
}
