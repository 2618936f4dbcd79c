/*
 * Shows the detail of one trading movement. When the view is created, the fragment binds the
 * layout and sets the toolbar, the title and the localized expand and collapse labels of the
 * detail-actions view. It then connects the view model's loading state and events to that view.
 * Only after that does it ask the view model to load the item from the navigation arguments, so
 * the actions that load produces reach an observer that is already registered.
 */
package it.torralin.hb3.evmera.ui.trading.movements

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.trading.movements.support.BaseMovementsDetailFragment
import app.trading.movements.support.DetailActionsBinder
import app.trading.movements.support.DetailActionsHandler
import app.trading.movements.support.DetailActionsObserver
import app.trading.movements.support.TradingMovementsDetailArgs
import app.ui.binding.TradingMovementsListDetailBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R

class TradingMovementsListDetailFragment : BaseMovementsDetailFragment(R.layout.fragment_trading_movements_list_detail) {

    private val args: TradingMovementsDetailArgs by navArgs()

    override val viewModel: TradingMovementsListFragmentViewModel by viewModels()

    lateinit var binding: TradingMovementsListDetailBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is lateinit and is assigned only here. Reading it before onViewCreated
        // throws.
        binding = TradingMovementsListDetailBinding.bind(view)
        setupToolbar(getLocalizedString(R.string.patrimonio_info_dettaglio_label))
        binding.detailActions.apply {
            title = getLocalizedString(R.string.patrimonio_info_dettaglio_label)
            expandeTitle = viewModel.translate("talbelor.info.mostrapiu.btn")
            compressTitle = viewModel.translate("talbelor.info.mostrameno.btn")
        }
        viewModel.run {
            observeLoading(uiState, requireActivity().handleError())
            observeEvents(DetailActionsObserver(this), DetailActionsHandler(DetailActionsBinder(binding.detailActions)))
            // loadDetail fills detailActions inside a coroutine, so the actions arrive after this
            // call returns.
            loadDetail(args.item)
        }
    }
}
