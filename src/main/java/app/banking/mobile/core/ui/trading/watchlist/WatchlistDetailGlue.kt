package app.banking.mobile.core.ui.trading.watchlist

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.banking.mobile.core.databinding.FragmentWatchlistDetailBinding
import app.core.base.shared.ui.trading.watchlist.WatchlistDetailItem
import app.market.model.WatchlistQuotes
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistDetailAdapter
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistDetailFragment
import it.torralin.hb3.evmera.ui.trading.watchlist.WatchlistFragmentViewModel
import it.torralin.hb3.evmera.views.trading.CDSWatchlist

/** Safe Args of a watchlist's detail: the watchlist. */
data class WatchlistDetailArgs(val detail: CDSWatchlist) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("detail", detail) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WatchlistDetailArgs {
            bundle.classLoader = WatchlistDetailArgs::class.java.classLoader
            return WatchlistDetailArgs(bundle.getParcelable("detail")
                ?: throw IllegalArgumentException("Argument \"detail\" is missing and does not have an android:defaultValue"))
        }
    }
}

/** The watchlist's quotations into its list of securities; the placeholder when it follows none. */
class ListUpdate(private val fragment: WatchlistDetailFragment) : Observer<WatchlistQuotes> {
    override fun onChanged(value: WatchlistQuotes) {
        val binding = FragmentWatchlistDetailBinding.bind(fragment.requireView())
        val items = value.quotes.orEmpty().map { q ->
            WatchlistDetailItem(id = q.codice.orEmpty(), name = q.desc, market = q.codiceMercato.orEmpty(), code = q.codice.orEmpty(),
                percentChange = q.varPerc)
        }
        (binding.watchlistRecycler.adapter as WatchlistDetailAdapter).submitList(items)
        binding.containerNoWatchList.root.isVisible = items.isEmpty()
    }
}

/** A row tapped: the list shows it whole. */
class WatchlistRecyclerBinder(private val recycler: RecyclerView) : (Int) -> Unit {
    override fun invoke(position: Int) = recycler.scrollToPosition(position)
}

/** The language of the quotations' numbers. */
class WatchlistQuoteHandler(private val viewModel: WatchlistFragmentViewModel) : () -> String {
    override fun invoke(): String = viewModel.getLanguage()
}

/** The rows' labels, through the dictionary. */
class WatchlistDeleteHandler(private val viewModel: WatchlistFragmentViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The colour of a change (a colour resource). */
class WatchlistEditHandler(private val viewModel: WatchlistFragmentViewModel) : (Int) -> Int {
    override fun invoke(colorRes: Int): Int = viewModel.getColor(colorRes)
}

/** A security's row: Delete removes it from the watchlist (the security's detail is not in the build, its button stays hidden). */
class WatchlistItemHandler(private val fragment: WatchlistDetailFragment) : (WatchlistDetailAdapter.WatchlistAction, WatchlistDetailItem) -> Unit {
    override fun invoke(action: WatchlistDetailAdapter.WatchlistAction, item: WatchlistDetailItem) {
        if (action == WatchlistDetailAdapter.WatchlistAction.Delete) {
            val watchlist = WatchlistDetailArgs.fromBundle(fragment.requireArguments()).detail
            ViewModelProvider(fragment)[WatchlistFragmentViewModel::class.java].deleteItem(watchlist.codice, item)
        }
    }
}

/** The watchlist shown is gone: back to the watchlists. */
class WatchlistEventObserver(private val fragment: WatchlistDetailFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().popBackStack()
    }
}
