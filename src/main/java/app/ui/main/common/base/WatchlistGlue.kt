/*
 * Connects WatchlistFragment to its adapter and view model through small callables and an
 * observer. The translator hands label keys to the view model's translate. The action handler
 * routes each row action either to navigation or to the view model. The observer submits the lists
 * to the fragment's adapter and toggles the empty-state container.
 */
package app.ui.main.common.base

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.banking.mobile.core.ui.trading.watchlist.WatchlistDetailArgs
import app.ui.BaseViewModel
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistAdapter
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistFragment
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistFragmentViewModel
import it.torralin.hb3.evmera.views.trading.CDSWatchlist

/** The labels of the watchlists' rows, through the view model's dictionary. */
class ViewModelTranslator(private val viewModel: BaseViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** A watchlist's row: its detail opens, Delete deletes it, Update renames it. */
class WatchlistActionHandler(private val fragment: WatchlistFragment) : (WatchlistAdapter.WatchlistAction, CDSWatchlist) -> Unit {
    override fun invoke(action: WatchlistAdapter.WatchlistAction, watchlist: CDSWatchlist) {
        // ViewModelProvider scoped to the fragment returns the instance already kept for it, or
        // creates one on first use. Every action from the same fragment therefore reaches the same
        // WatchlistFragmentViewModel.
        val viewModel = ViewModelProvider(fragment)[WatchlistFragmentViewModel::class.java]
        when (action) {
            WatchlistAdapter.WatchlistAction.ViewDetail ->
                fragment.findNavController().navigate(R.id.action_navigation_watchlist_to_navigation_watchlist_detail, WatchlistDetailArgs(watchlist).toBundle())
            WatchlistAdapter.WatchlistAction.Delete -> viewModel.deleteWatchlist(watchlist.codice)
            WatchlistAdapter.WatchlistAction.Update -> viewModel.updateWatchlist(watchlist)
        }
    }
}

/** The watchlists into the list; the placeholder when there are none. */
class WatchlistsObserver(private val fragment: WatchlistFragment) : Observer<List<CDSWatchlist>> {
    override fun onChanged(value: List<CDSWatchlist>) {
        fragment.adapter.submitList(value)
        // The placeholder is visible exactly when the submitted list is empty, and it hides again
        // as soon as one watchlist arrives.
        fragment.binding.containerNoWatchList.root.isVisible = value.isEmpty()
    }
}
