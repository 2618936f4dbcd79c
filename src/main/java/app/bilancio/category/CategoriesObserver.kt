/*
 * Turns each emitted TransactionItem into a TransactionItemRecyclerItem and hands the list to the
 * adapter in the fragment's bottom sheet. It then hides the transaction loading indicator. A null
 * emission leaves the adapter unchanged.
 */
package app.bilancio.category

import app.transaction.items.TransactionItem
import app.transaction.items.TransactionsAdapter
import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryFragment
import androidx.lifecycle.Observer

class CategoriesObserver(
    private val fragment: BilancioCategoryFragment
) : Observer<List<TransactionItem>?> {
    override fun onChanged(value: List<TransactionItem>?) {
        value?.let {
            val list: MutableList<TransactionsAdapter.TransactionsListItem.TransactionItemRecyclerItem?> =
                it.map {
                    TransactionsAdapter.TransactionsListItem.TransactionItemRecyclerItem(
                        it
                    )
                } as MutableList<TransactionsAdapter.TransactionsListItem.TransactionItemRecyclerItem?>
            (fragment
                .bottomSheetBinding
                .transactionList
                .adapter as TransactionsAdapter).updateItems(list.filterNotNull())
        }
        // This runs outside the let, so loading stops even when value is null.
        fragment.showTransactionsLoading(false)
    }
}
