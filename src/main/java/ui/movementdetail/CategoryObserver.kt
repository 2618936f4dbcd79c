package ui.movementdetail

import androidx.lifecycle.Observer
import app.ui.binding.FragmentSaldoEMovimentiDetailBinding

/** The category of the movement (as the bank keeps it) in the category field. */
class CategoryObserver(private val binding: FragmentSaldoEMovimentiDetailBinding) : Observer<String?> {
    override fun onChanged(value: String?) {
        binding.category.editText?.setText(value.orEmpty())
    }
}
