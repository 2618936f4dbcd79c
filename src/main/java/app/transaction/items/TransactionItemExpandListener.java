/*
 * Toggles a transaction row open or closed. On click it flips the bound item's expanded flag in
 * place, then asks the holder's adapter to redraw.
 */
package app.transaction.items;

import android.view.View;

public final class TransactionItemExpandListener implements View.OnClickListener {

    public final TransactionsAdapter.TransactionViewHolder owner;

    public final TransactionItem item;

    public TransactionItemExpandListener(TransactionsAdapter.TransactionViewHolder transactionViewHolder, TransactionItem transactionItem) {
        this.owner = transactionViewHolder;
        this.item = transactionItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.item.expanded = !this.item.expanded;
        // notifyDataSetChanged rebinds every row, not only the tapped one, so the changed expanded
        // state gets drawn.
        this.owner.getBindingAdapter().notifyDataSetChanged();
    }
}
