/*
 * Forwards a click on a list row to the listener of the adapter that owns the row's
 * ItemViewHolder. It passes the holder's bound position and the id of the row's ListItem. Indexes
 * 0 and 1 run the same code, and any other index throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.ui.carousel2.ListItem;
import app.bank.mobile.ui.widgets.selection.holders.ItemViewHolder;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final int index;
    public final Object holder;
    public final Object item;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.holder;
                // The position is read when the click happens, not when the row was bound, so it
                // follows moves since binding. If the holder is no longer bound, RecyclerView
                // returns NO_POSITION here.
                itemViewHolder.this$0.listener.onItemClicked(itemViewHolder.getBindingAdapterPosition(), ((ListItem) this.item).getId());
                return;
            case 1:
                ItemViewHolder itemViewHolder2 = (ItemViewHolder) this.holder;
                itemViewHolder2.this$0.listener.onItemClicked(itemViewHolder2.getBindingAdapterPosition(), ((ListItem) this.item).getId());
                return;
            default:
                throw null;
        }
    }

    public AdapterItemClickListener(int i, Object obj, Object obj2) {
        this.index = i;
        this.holder = obj;
        this.item = obj2;
    }
}
