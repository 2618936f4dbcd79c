/*
 * Sets up the watchlist screen: it binds the inflated layout, fills the toolbar title and labels
 * with text translated by the view model, and attaches a WatchlistAdapter to the recycler. It then
 * observes the view model's watchlists and UI state, and asks the view model to load.
 */
package it.torralin.hb3.evmera.ui.trading.watchlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentWatchlistBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.fragment.BaseFragment
import app.ui.main.common.base.ViewModelTranslator
import app.ui.main.common.base.WatchlistActionHandler
import app.ui.main.common.base.WatchlistsObserver
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel

class WatchlistFragment : BaseFragment(R.layout.fragment_watchlist) {

    /**
     * Scoped to this fragment. mainViewModel below is instead shared with the host activity.
     */
    override val viewModel: WatchlistFragmentViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException, and the same holds for adapter.
     */
    lateinit var binding: FragmentWatchlistBinding

    lateinit var adapter: WatchlistAdapter

    companion object {

        const val INITIAL_STATE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated from the layout passed to BaseFragment, so nothing is
        // inflated twice.
        binding = FragmentWatchlistBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(
            viewModel.translate(getString(R.string.trading_watchlist_title))
        )

        binding.watchlistSubtitle.text =
            viewModel.translate(getString(R.string.trading_watchlist_your_list))

        // Inizializza l'adapter
        adapter = WatchlistAdapter(
            ViewModelTranslator(viewModel),
            WatchlistActionHandler(
                fragment = this
            )
        )

        // The adapter is in place before the observers below are registered. Anything that reaches
        // it through the fragment therefore finds it initialized.
        binding.watchlistRecycler.adapter = adapter

        binding.watchlistSubtitle.text = viewModel.translate(getString(R.string.watchlist_title_label))
        binding.containerNoWatchList.txtNoWatchListLabel.text = viewModel.translate(getString(R.string.watchlist_no_watchlist_available_label))
        binding.containerNoWatchList.txtNoWatchListDesc.text = viewModel.translate(getString(R.string.watchlist_desc_label))


        // Using viewLifecycleOwner ties the observer to the view. A recreated view registers a new
        // observer, and the old one is not left attached.
        viewModel.watchlists.observe(
            viewLifecycleOwner,
            WatchlistsObserver(this)
        )

        // Each onViewCreated ends by starting a fresh load, after both observers are registered.
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))

        // Invoca loadWatchlists()
        viewModel.loadWatchlists()
    }

}
