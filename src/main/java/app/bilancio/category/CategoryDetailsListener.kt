package app.bilancio.category

import androidx.lifecycle.lifecycleScope
import app.transaction.items.TransactionItem
import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryFragment
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet
import kotlinx.coroutines.launch

/** A movement's "details": its detail is asked of the bank (by its nativeId, the row's id) and then shown. */
class CategoryDetailsListener(
    private val bottomSheet: CDSBottomSheet,
    private val fragment: BilancioCategoryFragment
) : (TransactionItem) -> Unit {
    override fun invoke(item: TransactionItem) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            GetMovementCoroutine(fragment.getViewModel(), item.id)()
        }
    }
}
