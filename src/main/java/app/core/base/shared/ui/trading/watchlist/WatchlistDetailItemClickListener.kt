package app.core.base.shared.ui.trading.watchlist

import android.view.View
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistDetailAdapter

/** A tap on a security's row expands or collapses it and reports its position to the adapter's [WatchlistDetailAdapter.onItemClick]. */
class WatchlistDetailItemClickListener(
    private val adapter: WatchlistDetailAdapter,
    private val item: WatchlistDetailItem,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.expanded = !item.expanded
        adapter.notifyItemChanged(position)
        adapter.onItemClick?.invoke(position)
    }
}
