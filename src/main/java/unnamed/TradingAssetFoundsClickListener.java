/*
 * Click listener for rows of a TradingAssetFoundsAdapter, built with the row's ItemViewHolder and,
 * for the action ids, the row's AssetElement. Ids 0 to 2 report DETAILS, SHOP_BUY or SHOP_SELL,
 * with the item, to the adapter's onItemAction callback. Id 3 toggles the adapter's
 * selectedPosition for this row, redraws the whole list and tells onPositionSelected about a new
 * selection.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.trading.asset.founds.TradingAssetFoundsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.portfolio.position.AssetElement;

public final class TradingAssetFoundsClickListener implements View.OnClickListener {
    public final int id;
    public final Object holder;
    /**
     * The AssetElement passed to onItemAction; id 3 does not read it.
     */
    public final Object item;

    public TradingAssetFoundsClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.holder = obj;
        this.item = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays null unless a row becomes selected, which is how id 3 clears the selection.
        Integer newPosition = null;
        switch (this.id) {
            case 0:
                ((TradingAssetFoundsAdapter.ItemViewHolder) this.holder).this$0.onItemAction
                        .invoke(TradingAssetFoundsAdapter.ItemAction.DETAILS, (AssetElement) this.item);
                return;
            case 1:
                ((TradingAssetFoundsAdapter.ItemViewHolder) this.holder).this$0.onItemAction
                        .invoke(TradingAssetFoundsAdapter.ItemAction.SHOP_BUY, (AssetElement) this.item);
                return;
            case 2:
                ((TradingAssetFoundsAdapter.ItemViewHolder) this.holder).this$0.onItemAction
                        .invoke(TradingAssetFoundsAdapter.ItemAction.SHOP_SELL, (AssetElement) this.item);
                return;
            case 3:
                // Toggles the selection: tapping the already selected row clears it.
                Integer current = ((TradingAssetFoundsAdapter.ItemViewHolder) this.holder).this$0.selectedPosition;
                TradingAssetFoundsAdapter.ItemViewHolder itemViewHolder = (TradingAssetFoundsAdapter.ItemViewHolder) this.holder;
                // Example: with selectedPosition 2 and this row at 2, newPosition stays null and
                // the selection is cleared; with selectedPosition null or 5 and this row at 2, it
                // becomes 2.
                if (current == null || current.intValue() != itemViewHolder.getBindingAdapterPosition()) {
                    newPosition = Integer.valueOf(((TradingAssetFoundsAdapter.ItemViewHolder) this.holder).getBindingAdapterPosition());
                }
                // notifyDataSetChanged runs right after this assignment and rebinds every row, so
                // both the previously selected row and the new one redraw.
                itemViewHolder.this$0.selectedPosition = newPosition;
                ((TradingAssetFoundsAdapter.ItemViewHolder) this.holder).this$0.notifyDataSetChanged();
                // The position is read again after the assignment; a cleared selection returns
                // without calling onPositionSelected, so the listener hears about selections but
                // not deselections.
                Integer selected = ((TradingAssetFoundsAdapter.ItemViewHolder) this.holder).this$0.selectedPosition;
                if (selected != null) {
                    selected.intValue();
                    Function1<Integer, Unit> listener = ((TradingAssetFoundsAdapter.ItemViewHolder) this.holder).this$0.onPositionSelected;
                    // onPositionSelected may be unset, in which case the new position is only
                    // stored.
                    if (listener != null) {
                        listener.invoke(selected);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any id other than 0 to 3 throws a NullPointerException.
                throw null;
        }
    }
}
