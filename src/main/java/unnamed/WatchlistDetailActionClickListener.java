/*
 * Forwards clicks on a watchlist detail row to the adapter's onWatchlistAction callback, passing
 * ViewDetail for kind 0 or Delete for kind 1 along with the item bound at construction.
 */
package unnamed;

import android.view.View;

import app.core.base.shared.ui.trading.watchlist.WatchlistDetailItem;
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistDetailAdapter;

public final class WatchlistDetailActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    /**
     * Fixed when the listener is created, so a holder rebound to another item needs a new listener
     * to report that item.
     */
    public final Object item;

    public WatchlistDetailActionClickListener(int kind, Object holder, Object item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                ((WatchlistDetailAdapter.WatchlistDetailViewHolder)this.holder).adapter.onWatchlistAction
                        .invoke(WatchlistDetailAdapter.WatchlistAction.ViewDetail, (WatchlistDetailItem)this.item);
                return;
            case 1:
                ((WatchlistDetailAdapter.WatchlistDetailViewHolder)this.holder).adapter.onWatchlistAction
                        .invoke(WatchlistDetailAdapter.WatchlistAction.Delete, (WatchlistDetailItem)this.item);
                return;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
