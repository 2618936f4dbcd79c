/*
 * Shows the detail of one index. On view creation it binds the layout, hides the content behind
 * loading placeholders, sets translated titles and labels, and wires the graph range picker to the
 * view model's selectedFilter. It then subscribes observers that push the view model's
 * description, prices, graph state, quotation data and card into their views. Only after that does
 * it start loading the IndexItem passed in the arguments, so values produced by the load reach
 * views that are already observed.
 */
package it.torralin.hb3.evmera.ui.trading.search.indices.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.binding.IndexDetailsBinding
import core.shared.modules.presentation.features.trading.search.indices.detail.BaseFragment
import core.shared.modules.presentation.features.trading.search.indices.detail.loadIndexDetail
import core.shared.modules.presentation.features.trading.search.indices.detail.CardObserver
import core.shared.modules.presentation.features.trading.search.indices.detail.CardProvider
import core.shared.modules.presentation.features.trading.search.indices.detail.DescriptionObserver
import core.shared.modules.presentation.features.trading.search.indices.detail.DescriptionProvider
import core.shared.modules.presentation.features.trading.search.indices.detail.FiltroSelectionCallback
import core.shared.modules.presentation.features.trading.search.indices.detail.GraphLoadingObserver
import core.shared.modules.presentation.features.trading.search.indices.detail.GraphRangesObserver
import core.shared.modules.presentation.features.trading.search.indices.detail.LastPriceChangeObserver
import core.shared.modules.presentation.features.trading.search.indices.detail.LastPriceChangeProvider
import core.shared.modules.presentation.features.trading.search.indices.detail.LastPriceObserver
import core.shared.modules.presentation.features.trading.search.indices.detail.LastPriceProvider
import core.shared.modules.presentation.features.trading.search.indices.detail.QuotationDataObserver
import core.shared.modules.presentation.features.trading.search.indices.detail.QuotationDataProvider
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.search.indices.bottomsheet.IndexItem
import it.torralin.hb3.evmera.views.graphlayout.GraphAddons
import it.torralin.hb3.evmera.views.setCompressTitle
import it.torralin.hb3.evmera.views.setExpandeTitle
import it.torralin.hb3.evmera.views.setTitle
import it.torralin.hb3.domain.usecases.finanzamobile.GetDatiStoriciIndiceUseCase
import unnamed.IndexDetailsObserver

class IndexDetailsFragment : BaseFragment(R.layout.fragment_index_details) {

    /**
     * Assigned in onViewCreated from the inflated view; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IndexDetailsBinding
    /**
     * viewModels() scopes the instance to this fragment, so it outlives configuration changes
     * while the fragment exists.
     */
    private val viewModel: IndexDetailsViewModel by viewModels()

    override fun provideViewModel(): IndexDetailsViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = IndexDetailsBinding.bind(view)

        // The toolbar title goes through the view model's translate before it is shown.
        setupToolbarAndSystemBackWithDefaultAction(
            fragment = this,
            title = provideViewModel().translate(getString(R.string.belvarix_indici_dettaglio_nav_title))
        )

        binding.apply {
            // isInvisible hides the content while keeping its layout space, so the screen does not
            // shift when the content appears; the loading placeholders and the graph's loading
            // state show in the meantime.
            quotationData.isInvisible = true
            card.isInvisible = true
            loadingLayoutCards.loadingActionList.isVisible = true
            priceLoadingLayout.loadingFrameLayout.isVisible = true
            lastPrice.isInvisible = true
            lastPriceChange.isInvisible = true
            description.isInvisible = true
            lineGraphLayout.setLoading(true)

            loadingLayoutCards.quotationSection.sectionTitle.text =
                localizedText(R.string.belvarix_dettaglio_dati_quotazione_title)
            loadingLayoutCards.cardSection.sectionTitle.text =
                localizedText(R.string.belvarix_dettaglio_scheda_title)
            // isVisible = false makes the third placeholder section GONE, unlike the two sections
            // titled above, which stay shown.
            loadingLayoutCards.thirdSection.sectionRoot.isVisible = false

            lineGraphLayout.setLabels(
                GraphAddons(
                    message = localizedText(R.string.belvarix_titoli_graph_last_update),
                    placeholder = localizedText(R.string.acquisto_titoli_dettaglio_graph_no_data),
                )
            )

            quotationData.setTitle(localizedText(R.string.belvarix_dettaglio_dati_quotazione_title))
            card.setTitle(localizedText(R.string.belvarix_dettaglio_scheda_title))

            quotationData.setExpandeTitle(localizedText(R.string.belvarix_expand_label))
            card.setExpandeTitle(localizedText(R.string.belvarix_expand_label))

            quotationData.setCompressTitle(localizedText(R.string.belvarix_compress_label))
            card.setCompressTitle(localizedText(R.string.belvarix_compress_label))

            // Each range label from the string array is translated. The selection callback is
            // built on viewModel.selectedFilter, so a picked range reaches the view model.
            lineGraphLayout.setRanges(
                rangeLabels = resources.getStringArray(R.array.belvarix_titoli_graph_filter)
                    .map { provideViewModel().translate(it) },
                ranges = GetDatiStoriciIndiceUseCase.FiltroDataInizialeIndici.values(),
                FiltroSelectionCallback(viewModel.selectedFilter)
            )
        }

        // These observers are registered before loadIndexDetail below, so the first results of the
        // load already have a receiver.
        with(provideViewModel()) {
            observeProperty(DescriptionProvider(this), DescriptionObserver(binding.description))
            observeProperty(LastPriceProvider(this), LastPriceObserver(binding.lastPrice))
            observeProperty(LastPriceChangeProvider(this), LastPriceChangeObserver(binding.lastPriceChange))
            observeLiveData(graphLoadingState, GraphLoadingObserver(binding.lineGraphLayout))
            observeLiveData(graphRanges, GraphRangesObserver(binding.lineGraphLayout).setter)
            observeProperty(QuotationDataProvider(this), QuotationDataObserver(binding.quotationData))
            observeProperty(CardProvider(this), CardObserver(binding.card))

            // Each of the three streams gets its own IndexDetailsObserver, differing only in the
            // first argument, and each is tied to viewLifecycleOwner so it stops when the view is
            // destroyed.
            cardsReadyData.observe(viewLifecycleOwner, IndexDetailsObserver(0, this@IndexDetailsFragment))
            loadingStatus.observe(viewLifecycleOwner, IndexDetailsObserver(1, this@IndexDetailsFragment))
            pricesReadyData.observe(viewLifecycleOwner, IndexDetailsObserver(2, this@IndexDetailsFragment))

            // getParcelable returns null when no "indexItem" argument was set; .let (not ?.let)
            // still calls loadIndexDetail with that null.
            arguments?.getParcelable<IndexItem>("indexItem")
                .let(this::loadIndexDetail)
        }
    }
}
