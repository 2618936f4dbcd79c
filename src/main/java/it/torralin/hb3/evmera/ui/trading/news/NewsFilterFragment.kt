/*
 * Builds the news filter screen by binding the layout, translating each shown label through the
 * view model, and attaching listener objects to the search field, both date fields and the clear
 * and apply buttons. The view model is scoped to the news navigation graph, so this screen and
 * NewsFragment work on one instance and its params, uiState and reload data. The three observers
 * are registered last, against the view lifecycle. They feed params into FilterFieldsObserver,
 * UI-state errors into handleError and reload events into CloseFilterObserver. The binding must be
 * assigned before any listener reads it through requireBinding.
 */
package it.torralin.hb3.evmera.ui.trading.news

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.core.mobile.ui.screens.trading.news.BaseFilterFragment
import app.news.listeners.CloseFilterObserver
import app.core.mobile.ui.screens.trading.news.ClearFilterClickListener
import app.news.listeners.FilterDateClickListener
import app.news.listeners.FilterFieldsObserver
import app.core.mobile.ui.screens.trading.news.FromDateClickListener
import app.news.listeners.SearchClickListener
import app.news.listeners.SearchEditorActionListener
import app.core.mobile.ui.screens.trading.news.SearchFocusListener
import app.core.mobile.ui.databinding.FragmentFilterNewsBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setSameSizeFilterButtons
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R

/**
 * News filter screen that extends the shared filter base.
 */
class NewsFilterFragment : BaseFilterFragment(R.layout.fragment_filter_news) {

    companion object {
        const val DEFAULT_FLAG = 0

        /** The binding of [fragment]'s view, for its listeners. */
        @JvmStatic
        fun requireBinding(fragment: NewsFilterFragment): FragmentFilterNewsBinding = fragment.binding
    }

    /**
     * Assigned in onViewCreated, so reading it earlier, including through requireBinding, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFilterNewsBinding

    // Shared with NewsFragment through the news navigation graph.
    override val viewModel: NewsFragmentViewModel by navGraphViewModels(R.id.news_navigation) {
        // The fragment's default factory creates the instance the first time the graph-scoped
        // store lacks one; after that the stored instance is returned.
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentFilterNewsBinding.bind(view).also {
            // Set first, so listeners that get only the fragment can already reach the binding
            // through requireBinding.
            binding = it
            setupToolbarAndSystemBackWithDefaultAction(
                fragment = this,
                title = viewModel.translate(getString(R.string.trading_news_filter))
            )

            // Static labels and primary actions come from translation keys.
            it.newsFilterTitle.text = viewModel.translate(getString(R.string.trading_news_search))
            it.clearFilterButton.text = viewModel.translate(getString(R.string.saldoemoviment_filtra_pulisci_btn))
            it.applyFilterButton.text = viewModel.translate(getString(R.string.saldoemoviment_filtra_applica_btn))
            it.clearFilterButton.setOnClickListener(ClearFilterClickListener(this))
            it.searchTitleByLayout.hint = viewModel.translate(getString(R.string.trading_news_search_by_title))
            it.fromDateLayout.hint = viewModel.translate(getString(R.string.pagamenti_effettuati_filter_data_iniziale_label))

            // Search field editor action and focus handling.
            it.searchTitleBy.setOnEditorActionListener(SearchEditorActionListener(it))
            // This listener gets both the binding and the fragment, so it can reach the fields and
            // the fragment's view model.
            it.searchTitleBy.setOnFocusChangeListener(SearchFocusListener(it, this))

            // From and to date fields.
            it.fromDate.setOnClickListener(FromDateClickListener(it, this))
            it.toDateLayout.hint = viewModel.translate(getString(R.string.pagamenti_effettuati_filter_data_finale_label))
            it.toDate.setOnClickListener(FilterDateClickListener(it, this))

            // Apply action and equal sizing of the filter buttons.
            it.applyFilterButton.setOnClickListener(SearchClickListener(it, this))
            setSameSizeFilterButtons(
                fragment = this,
                leftBtn = it.clearFilterButton,
                rightBtn = it.applyFilterButton
            )

            // Filter state, error handling and close observers.
            viewModel.params.observe(viewLifecycleOwner, FilterFieldsObserver(this))
            // requireActivity is safe to call here because a fragment with a view is attached to
            // its activity.
            viewModel.uiStateLive().observe(
                viewLifecycleOwner,
                handleError(requireActivity())
            )
            // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
            // recreating the view does not stack duplicate observers.
            viewModel.reload.observe(viewLifecycleOwner, CloseFilterObserver(this))
        }
    }

}
