/*
 * Shows a detail screen for an exchange item: quotation data, fixing, last price, price change and
 * a line graph whose time range the user picks from string-array labels paired with the
 * FiltroDataInizialeCambi values. On view creation it binds the layout, sets the toolbar title and
 * puts every content view into a loading state. It then wires view model sources to view binders
 * through observeSource and observe calls. Only after all observers are registered does it pass
 * the "exchangeItem" argument to viewModel.configure.
 */
package it.torralin.hb3.evmera.ui.trading.search.exchange.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.binding.ExchangeDetailsBinding
import app.main.shared.core.ui.trading.search.exchange.detail.ActionsBinder
import app.main.shared.core.ui.trading.search.exchange.detail.ActionsClickBinder
import app.main.shared.core.ui.trading.search.exchange.detail.ActionsVisibilityBinder
import app.main.shared.core.ui.trading.search.exchange.detail.ExchangeDetailsBaseFragment
import app.main.shared.core.ui.trading.search.exchange.detail.FilterBinder
import app.main.shared.core.ui.trading.search.exchange.detail.FilterLiveDataObserver
import app.main.shared.core.ui.trading.search.exchange.detail.LineGraphLoadingObserver
import app.main.shared.core.ui.trading.search.exchange.detail.LastPriceChangeObserver
import app.main.shared.core.ui.trading.search.exchange.detail.LastPriceChangeTextBinder
import app.main.shared.core.ui.trading.search.exchange.detail.LastPriceObserver
import app.main.shared.core.ui.trading.search.exchange.detail.LastPriceTextBinder
import app.main.shared.core.ui.trading.search.exchange.detail.LineGraphBinder
import app.main.shared.core.ui.trading.search.exchange.detail.LineGraphSetterBinder
import app.main.shared.core.ui.trading.search.exchange.detail.LiveDataAdapter
import app.main.shared.core.ui.trading.search.exchange.detail.ProgressObserver
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.exchange.bottomsheet.ExchangeItem
import it.torralin.hb3.evmera.views.graphlayout.GraphAddons
import it.torralin.hb3.evmera.views.setCompressTitle
import it.torralin.hb3.evmera.views.setExpandeTitle
import it.torralin.hb3.evmera.views.setTitle
import it.torralin.hb3.domain.usecases.finanzamobile.GetDatiStoriciCambiUseCase
import unnamed.ExchangeDetailsObserver

/**
 * The view model is created lazily per fragment by viewModels() and overrides the one the base
 * class declares.
 */
internal class ExchangeDetailsFragment : ExchangeDetailsBaseFragment(R.layout.fragment_exchange_details) {
    override val viewModel: ExchangeDetailsViewModel by viewModels()

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException,
     * and each new view replaces it.
     */
    lateinit var binding: ExchangeDetailsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs before any binding here, so this fragment's work happens on an
        // already initialised base fragment.
        super.onViewCreated(view, savedInstanceState)

        // layout setup
        binding = ExchangeDetailsBinding.bind(view)

        // setup navigation title
        setupToolbarAndSystemBackWithDefaultAction(viewModel.getNavigationTitle(getString(R.string.belvarix_cambio_dettaglio_nav_title)))

        // Initial loading state: content views are made INVISIBLE, which keeps their layout space,
        // while the shimmer cards and the price loading frame are shown and the graph is told it
        // is loading.
        binding.run {
            quotationData.visibility = View.INVISIBLE
            fixing.visibility = View.INVISIBLE
            loadingLayoutCards.shimmerLayout.visibility = View.VISIBLE
            priceLoadingLayout.loadingFrameLayout.visibility = View.VISIBLE
            lastPrice.visibility = View.INVISIBLE
            lastPriceChange.visibility = View.INVISIBLE
            description.visibility = View.INVISIBLE
            lineGraphLayout.setLoading(true)

            loadingLayoutCards.sectionOne.sectionTitle.text =
                getTextResource(R.string.belvarix_dettaglio_dati_quotazione_title)

            loadingLayoutCards.sectionTwo.sectionTitle.text = getTextResource(R.string.belvarix_dettaglio_fixing)
            // The loading placeholder has three sections, but only two titles are set here, for
            // quotation data and fixing, so the third is removed with GONE.
            loadingLayoutCards.sectionThree.loadingSectionRoot.visibility = View.GONE

            // The message label goes with the last-update text and the placeholder with the
            // no-data case.
            lineGraphLayout.setLabels(GraphAddons(
                message = getTextResource(R.string.belvarix_titoli_graph_last_update),
                placeholder = getTextResource(R.string.acquisto_titoli_dettaglio_graph_no_data)
            ))

            quotationData.setTitle(getTextResource(R.string.belvarix_dettaglio_dati_quotazione_title))
            fixing.setTitle(getTextResource(R.string.belvarix_dettaglio_fixing))

            // The same expand label is shared by both collapsible sections, as is the compress
            // label below.
            val expand = getTextResource(R.string.belvarix_expand_label)
            quotationData.setExpandeTitle(expand)
            fixing.setExpandeTitle(expand)

            val compress = getTextResource(R.string.belvarix_compress_label)
            quotationData.setCompressTitle(compress)
            fixing.setCompressTitle(compress)

            // graph range filters
            lineGraphLayout.setRanges(
                resources.getStringArray(R.array.belvarix_titoli_graph_filter).map(viewModel::getNavigationTitle),
                GetDatiStoriciCambiUseCase.FiltroDataInizialeCambi.values(),
                FilterLiveDataObserver(viewModel.selectedFilter)
            )

            // Observers
            viewModel.run {
                // The selected range filter, the same selectedFilter that the graph's range
                // control writes to, drives the graph's loading observer bound to this fragment.
                observeSource(FilterBinder(viewModel), LineGraphLoadingObserver(this@ExchangeDetailsFragment))

                // Each LiveDataAdapter wraps a binder that targets one view, here the lastPrice
                // text.
                observeSource(
                    LastPriceObserver(viewModel),
                    LiveDataAdapter(LastPriceTextBinder(lastPrice))
                )

                observeSource(
                    LastPriceChangeObserver(viewModel),
                    LiveDataAdapter(LastPriceChangeTextBinder(lastPriceChange))
                )

                // graphData feeds a binder for the whole graph, while graphValue goes through a
                // separate setter on the same lineGraphLayout.
                observe(graphData, LiveDataAdapter(LineGraphBinder(lineGraphLayout)))
                observe(graphValue, LiveDataAdapter(LineGraphSetterBinder(lineGraphLayout).setter))

                // Progress from the view model is routed to the quotationData section, and action
                // visibility to the fixing section's click binder.
                observeSource(
                    ProgressObserver(viewModel),
                    LiveDataAdapter(ActionsBinder(quotationData))
                )

                observeSource(
                    ActionsVisibilityBinder(viewModel),
                    LiveDataAdapter(ActionsClickBinder(fixing))
                )

                // All three streams use the same observer type, told apart only by the index 0, 1
                // or 2. Binding them to viewLifecycleOwner stops delivery when the view is
                // destroyed, even though the fragment itself may live on.
                detailsData.observe(viewLifecycleOwner, ExchangeDetailsObserver(0, this@ExchangeDetailsFragment))
                viewState.observe(viewLifecycleOwner, ExchangeDetailsObserver(1, this@ExchangeDetailsFragment))
                detailsEvent.observe(viewLifecycleOwner, ExchangeDetailsObserver(2, this@ExchangeDetailsFragment))
            }
        }

        // setup viewModel with arguments
        viewModel.configure(arguments?.getParcelable<ExchangeItem>("exchangeItem"))
    }
}
