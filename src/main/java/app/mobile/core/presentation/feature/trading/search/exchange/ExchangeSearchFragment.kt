/*
 * Binds the shared market-search layout and sends typed text to the view model's filter. The view
 * model's rate list goes into a MarketQuoteAdapter, and a tap on a row opens that rate's detail.
 * The loading flag decides two things: when the empty label may show, and when the market chips
 * are built. The first load is requested only when the view model holds no rates yet.
 */
package app.mobile.core.presentation.feature.trading.search.exchange

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.mobile.core.presentation.feature.trading.search.MarketQuoteAdapter
import app.mobile.core.presentation.feature.trading.search.MarketSearchBinding
import core.shared.modules.presentation.features.trading.search.indices.detail.BaseFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.exchange.ExchangeSearchViewModel
import it.torralin.hb3.evmera.ui.trading.search.exchange.bottomsheet.ExchangeItem

/**
 * The securities search's EXCHANGE tab: the markets of the exchange rates as chips, a market's rates with their
 * last value and fixing (ExchangeSearchViewModel), a name typed keeps those holding it; a row opens the rate's detail.
 */
class ExchangeSearchFragment : BaseFragment(R.layout.fragment_index_search) {

    /**
     * viewModels() ties this instance to the fragment, not to its view, so the rates and the
     * selected market survive a rebuilt view.
     */
    val viewModel: ExchangeSearchViewModel by viewModels()

    override fun provideViewModel() = viewModel

    lateinit var binding: MarketSearchBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebound on each new view; until then the lateinit property throws if read.
        binding = MarketSearchBinding.bind(view)
        binding.searchInput.hint = localizedText(R.string.belvarix_cambi_cerca)
        binding.empty.text = localizedText(R.string.belvarix_nessun_risultato)
        // The row shows the fixing as its third value; the click lambda gets the tapped
        // ExchangeItem itself.
        val adapter = MarketQuoteAdapter(ExchangeItem.diffCallback, { MarketQuoteAdapter.Row(it.title, it.total, it.totalFixing) }) {
            // bundleOf stores the item object as is, so ExchangeItem has to be a type a Bundle
            // accepts, or this throws IllegalArgumentException.
            findNavController().navigate(R.id.action_navigation_trading_search_to_navigation_exchange_detail, bundleOf("exchangeItem" to it))
        }
        binding.list.adapter = adapter
        // A null Editable reaches the filter as null; each change refilters the list.
        binding.searchInput.doAfterTextChanged { viewModel.filter(it?.toString()) }
        observeLiveData(viewModel.exchangeItems) {
            adapter.submitList(it)
            // The label needs isLoading to be exactly false, so an empty list before the first
            // load has finished (flag null or true) shows no "no results".
            binding.empty.isVisible = it.isEmpty() && viewModel.isLoading.value == false
        }
        observeLiveData(viewModel.isLoading) { loading ->
            // The rates loaded (so their markets): one chip a market.
            if (!loading && viewModel.exchangeItems.value != null && binding.markets.childCount == 0) {
                // With childCount == 0 the chips are built only once: a chip tap reloads with its
                // position, loading ends with the chips already there, and none are added again.
                binding.setMarkets(viewModel.exchangeList.map { it.description.orEmpty() }, viewModel.selectedPosition) { viewModel.loadExchanges(it) }
            }
        }
        // After the view is rebuilt the view model still holds the rates, so nothing is fetched
        // again.
        if (viewModel.exchangeItems.value == null) viewModel.loadExchanges()
    }
}
