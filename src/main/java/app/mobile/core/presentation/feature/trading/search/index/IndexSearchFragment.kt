/*
 * Works like the exchange tab on the same layout, but its rows show the percent change. Chips
 * follow the view model's indices list rather than the item list. The loading flag again gates the
 * empty label and the chip creation. The first load happens only when the indices are still null.
 */
package app.mobile.core.presentation.feature.trading.search.index

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.mobile.core.presentation.feature.trading.search.MarketSearchBinding
import app.mobile.core.presentation.feature.trading.search.MarketQuoteAdapter
import core.shared.modules.presentation.features.trading.search.indices.detail.BaseFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.indices.IndexSearchViewModel
import it.torralin.hb3.evmera.ui.trading.search.indices.bottomsheet.IndexItem

/**
 * The securities search's INDEX tab: the markets of the indices as chips, a market's indices with their last
 * value and change (IndexSearchViewModel), a name typed keeps those holding it; a row opens the index's detail.
 */
class IndexSearchFragment : BaseFragment(R.layout.fragment_index_search) {

    /**
     * Scoped to the fragment, so indices and selection outlive the view.
     */
    val viewModel: IndexSearchViewModel by viewModels()

    override fun provideViewModel() = viewModel

    lateinit var binding: MarketSearchBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MarketSearchBinding.bind(view)
        binding.searchInput.hint = localizedText(R.string.belvarix_indici_cerca)
        binding.empty.text = localizedText(R.string.belvarix_nessun_risultato)
        // The third value of a row is changePercent; the click lambda gets the tapped IndexItem.
        val adapter = MarketQuoteAdapter(IndexItem.diffCallback, { MarketQuoteAdapter.Row(it.title, it.total, it.changePercent) }) {
            // bundleOf throws IllegalArgumentException unless IndexItem is a type a Bundle can
            // store.
            findNavController().navigate(R.id.action_navigation_trading_search_to_navigation_index_detail, bundleOf("indexItem" to it))
        }
        binding.list.adapter = adapter
        // Each text change refilters; a null Editable becomes a null filter.
        binding.searchInput.doAfterTextChanged { viewModel.filter(it?.toString()) }
        observeLiveData(viewModel.indexItems) {
            adapter.submitList(it)
            // Hidden while isLoading is null or true, so an unfinished first load never shows "no
            // results".
            binding.empty.isVisible = it.isEmpty() && viewModel.isLoading.value == false
        }
        observeLiveData(viewModel.isLoading) { loading ->
            val markets = viewModel.indices.orEmpty()
            // Chips are rebuilt whenever their count differs from the markets held. For example, 3
            // markets and 0 chips builds 3, and a later reload that returns the same 3 leaves them
            // alone. Null indices count as 0 markets.
            if (!loading && binding.markets.childCount != markets.size) {
                binding.setMarkets(markets.map { it.description.orEmpty() }, viewModel.selectedPosition) { viewModel.loadIndices(it) }
            }
        }
        // The check is on the markets, not the items: once they are loaded, a rebuilt view reuses
        // them.
        if (viewModel.indices == null) viewModel.loadIndices()
    }
}
