/*
 * Shows the movements of one holding. The header gets the holder name, ISIN code, amount and
 * percentage from the navigation parameters. A separately inflated bottom-sheet binding holds the
 * list, whose adapter gets click, action, detail and select handlers that all point back to this
 * fragment. After the views are set up, the fragment observes loading and events and then starts
 * the data load.
 */
package it.torralin.hb3.evmera.ui.trading.movements

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.trading.movements.support.BaseMovementsListFragment
import app.trading.movements.support.ItemActionHandler
import app.trading.movements.support.ItemClickHandler
import app.trading.movements.support.ItemDetailHandler
import app.trading.movements.support.ItemSelectHandler
import app.trading.movements.support.ListEventsObserver
import app.trading.movements.support.ListSetupRunnable
import app.trading.movements.support.MovementsAdapter
import app.trading.movements.support.MovementsObserver
import app.trading.movements.support.TradingMovementsListArgs
import app.ui.binding.FragmentProductSearchBottomSheetBinding
import app.ui.binding.TradingMovementsListBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setPercentFormattedText
import app.ui.fragment.util.setCurrencyFormattedText
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R

class TradingMovementsListFragment : BaseMovementsListFragment(R.layout.fragment_trading_movements_list) {

    val args: TradingMovementsListArgs by navArgs()

    override val viewModel: TradingMovementsListFragmentViewModel by viewModels()

    lateinit var binding: TradingMovementsListBinding

    lateinit var bottomSheetBinding: FragmentProductSearchBottomSheetBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TradingMovementsListBinding.bind(view)
        // The sheet layout is inflated with attachToParent set to false, so it is not added to
        // binding.root here.
        bottomSheetBinding = FragmentProductSearchBottomSheetBinding.inflate(layoutInflater, binding.root, false)
        binding.apply {
            setupToolbar(getLocalizedString(R.string.patrimonio_info_listamovimenti_label))

            // When assetTitle is null, both the name and the description get null text.
            name.text = args.parameters.assetTitle?.holderName
            description.text = args.parameters.assetTitle?.isinCode

            // The amount is shown without a plus sign and without a currency symbol.
            amount.setCurrencyFormattedText(viewModel, args.parameters.assetTitle?.currencyValue,
                    displayPlus = false, displayCurrency = false)
            // The percentage, unlike the amount, shows a plus sign, and it passes a multiplier of
            // 1.0.
            amountPercent.setPercentFormattedText(viewModel, args.parameters.assetTitle?.percentage,
                    displayPlus = true, multiplier = 1.0)

            bottomSheetBinding.apply {
                listLabel.text = getLocalizedString(R.string.patrimonio_info_listamovimenti_label)

                // This clears all four paddings of the list.
                productList.setPadding(0, 0, 0, 0)

                // post queues the runnable on the view's message queue, so it runs on the UI
                // thread after this method returns, not right away.
                assetItemContainer.post(ListSetupRunnable(this, this@TradingMovementsListFragment))
                // The adapter starts from viewModel.items, which is an empty list when the view
                // model is created.
                productList.adapter = MovementsAdapter(
                        clickListener = ItemClickHandler(this@TradingMovementsListFragment),
                        actionListener = ItemActionHandler(this@TradingMovementsListFragment),
                        detailListener = ItemDetailHandler(this@TradingMovementsListFragment),
                        selectListener = ItemSelectHandler(this@TradingMovementsListFragment),
                        items = viewModel.items
                )
            }
        }
        // Loading and event observers are registered before loadData, so the result it stores
        // later is seen by them.
        viewModel.run {
            observeLoading(uiState, requireActivity().handleError())
            observeEvents(ListEventsObserver(this), MovementsObserver(this@TradingMovementsListFragment))
            loadData(args.parameters)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
