package app.bilancio.category

import androidx.lifecycle.Observer
import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryFragment

/** Shows the category's icon once the view model has it, and the category's figures in place of their placeholder. */
class CategoryInfoObserver(private val fragment: BilancioCategoryFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value != null && value != 0) fragment.binding.categoryIcon.setImageResource(value)
        fragment.showCategoryInfoLoading(false)
    }
}
