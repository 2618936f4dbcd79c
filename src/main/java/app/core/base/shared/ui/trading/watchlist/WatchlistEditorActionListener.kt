/*
 * Handles the done key in a watchlist row's name field. A trimmed, non-empty name that differs
 * from the current one goes to the adapter's onWatchlistAction as an Update, with the watchlist's
 * code and type; the field then loses focus.
 */
package app.core.base.shared.ui.trading.watchlist

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.FragmentWatchlistItemBinding
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistAdapter
import it.torralin.hb3.evmera.views.trading.CDSWatchlist

/** The name typed in a watchlist's row, once done, renames it (WatchlistAction.Update) when it is another and not blank. */
class WatchlistEditorActionListener(
    private val binding: FragmentWatchlistItemBinding,
    private val holder: WatchlistAdapter.WatchlistViewHolder,
    private val item: CDSWatchlist,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves other actions to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val name = binding.watchlistName.text?.toString()?.trim().orEmpty()
        // Compared after trimming: typing " Alpha " when the name is "Alpha" sends nothing.
        if (name.isNotEmpty() && name != item.nome) {
            holder.adapter.onWatchlistAction.invoke(WatchlistAdapter.WatchlistAction.Update, CDSWatchlist(item.codice, name, item.tipo))
        }
        binding.watchlistName.clearFocus()
        return true
    }
}
