/*
 * Turns a click on a watchlist row into one call of the row adapter's onWatchlistAction, passing
 * an action chosen from kind and the row's CDSWatchlist.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistAdapter;
import it.torralin.hb3.evmera.views.trading.CDSWatchlist;

/**
 * Click handler of a watchlist's row: kind 0 opens its detail, kind 1 deletes it, through the
 * adapter's onWatchlistAction.
 */
public final class WatchlistItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object item;

    /**
     * The arguments are untyped; the casts in onClick need a WatchlistViewHolder and a
     * CDSWatchlist.
     */
    public WatchlistItemClickListener(int kind, Object holder, Object item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 gives ViewDetail; any other kind, such as 1 or 5, gives Delete.
        WatchlistAdapter.WatchlistAction action = kind == 0 ? WatchlistAdapter.WatchlistAction.ViewDetail : WatchlistAdapter.WatchlistAction.Delete;
        ((WatchlistAdapter.WatchlistViewHolder) holder).adapter.onWatchlistAction.invoke(action, (CDSWatchlist) item);
    }
}
