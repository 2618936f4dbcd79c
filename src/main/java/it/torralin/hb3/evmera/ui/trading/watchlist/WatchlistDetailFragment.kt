/*
 * Shows the entries of one watchlist, chosen by the navigation argument. When the view is created
 * it binds the layout and sets the toolbar and subtitle from the argument's title. It installs an
 * adapter that starts empty, whose handlers wrap the fragment's view model or the fragment itself.
 * It then observes the view model's quotes, UI state and events, and asks it to load the list by
 * the argument's code.
 */
package it.torralin.hb3.evmera.ui.trading.watchlist

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import app.banking.mobile.core.databinding.FragmentWatchlistDetailBinding
import app.core.base.shared.ui.trading.watchlist.WatchlistDetailItem
import app.ui.fragment.BaseFragment
import app.banking.mobile.core.ui.trading.watchlist.ListUpdate
import app.banking.mobile.core.ui.trading.watchlist.WatchlistDeleteHandler
import app.banking.mobile.core.ui.trading.watchlist.WatchlistDetailArgs
import app.banking.mobile.core.ui.trading.watchlist.WatchlistEditHandler
import app.banking.mobile.core.ui.trading.watchlist.WatchlistEventObserver
import app.banking.mobile.core.ui.trading.watchlist.WatchlistItemHandler
import app.banking.mobile.core.ui.trading.watchlist.WatchlistQuoteHandler
import app.banking.mobile.core.ui.trading.watchlist.WatchlistRecyclerBinder
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel

class WatchlistDetailFragment : BaseFragment(R.layout.fragment_watchlist_detail) {

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWatchlistDetailBinding

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment by viewModels(), unlike mainViewModel, which is shared with the
     * hosting activity.
     */
    override val viewModel: WatchlistFragmentViewModel by viewModels()
    private lateinit var adapter: WatchlistDetailAdapter

    private val args: WatchlistDetailArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWatchlistDetailBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(title = args.detail.title)
        // The subtitle is whatever getLabel returns, then a space, then the title in double
        // quotes. For example, a label Your list and title Tech give: Your list "Tech".
        binding.watchlistSubtitle.text = String.format(
            "%s %s",
            viewModel.getLabel(getString(R.string.trading_watchlist_your_list_detail)), "\"${args.detail.title}\""
        )

        // Created with no items, so rows appear only once later updates reach it.
        adapter = WatchlistDetailAdapter(
            emptyList<WatchlistDetailItem>(),
            WatchlistRecyclerBinder(binding.watchlistRecycler),
            WatchlistQuoteHandler(viewModel),
            WatchlistDeleteHandler(viewModel),
            WatchlistEditHandler(viewModel),
            WatchlistItemHandler(this),
            0
        )
        binding.watchlistRecycler.adapter = adapter
        binding.containerNoWatchList.txtNoWatchListLabel.text =
            viewModel.getLabel(getString(R.string.watchlist_dettaglio_nessuntitolo_placholder_title))
        binding.containerNoWatchList.txtNoWatchListDesc.text =
            viewModel.getLabel(getString(R.string.watchlist_dettaglio_nessuntitolo_placholder_description))

        with(viewModel) {
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and
            // avoids duplicate observers when the view is recreated.
            quotes.observe(viewLifecycleOwner, ListUpdate(this@WatchlistDetailFragment))
            uiState.observe(viewLifecycleOwner, requireActivity().handleError())
            loadList(args.detail.code)
            events.observe(viewLifecycleOwner, WatchlistEventObserver(this@WatchlistDetailFragment))
        }
    }
}
