/*
 * Click handler for one amount card: it forwards the Amount captured at bind time to the listener
 * of the adapter that owns the holder.
 */
package app.amount.cards;

import android.view.View;

public final class AmountClickListener implements View.OnClickListener {

    public final Amount amount;

    public final AmountAdapter.AmountViewHolder holder;

    public AmountClickListener(AmountAdapter.AmountViewHolder amountViewHolder, Amount amount) {
        this.holder = amountViewHolder;
        this.amount = amount;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reaches the listener through the holder's enclosing adapter.
        this.holder.adapter.listener.onAmountSelected(this.amount);
    }
}
