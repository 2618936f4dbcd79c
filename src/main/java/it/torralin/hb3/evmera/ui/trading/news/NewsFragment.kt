/*
 * Shows the news list screen. When the fragment is created, it asks the activity-scoped
 * MainViewModel to load the acceptance message for the NEWS function. When the view is created, it
 * shows the loading placeholder, translates the static texts and builds the list adapter. It then
 * registers the observers and finally calls loadNews. The news view model is shared with
 * NewsFilterFragment through the news navigation graph.
 */
package it.torralin.hb3.evmera.ui.trading.news

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import app.core.mobile.ui.screens.trading.news.BaseNewsFragment
import app.news.listeners.FilterIconObserver
import app.news.listeners.NewsItemClickHandler
import app.core.mobile.ui.screens.trading.news.NewsListAdapter
import app.news.listeners.NewsListObserver
import app.news.listeners.NewsProperty
import app.news.listeners.OpenFilterClickListener
import app.news.listeners.TranslateReference
import app.ui.binding.NewsFragmentBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType

/**
 * News listing screen with loading and empty states.
 */
class NewsFragment : BaseNewsFragment(R.layout.fragment_news) {

    /**
     * activityViewModels gives one instance per activity, shared with every fragment of that
     * activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    // Shared with NewsFilterFragment through the news navigation graph.
    override val viewModel: NewsFragmentViewModel by navGraphViewModels(R.id.news_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate rather than onViewCreated, so it is not requested again when only the
        // view is recreated, for example on return from the back stack.
        mainViewModel.loadAcceptanceMessage(true, CDMessaggiFunctionType.NEWS)
    }

    /**
     * Public and lateinit so listener objects built with this fragment can reach the binding and
     * adapter; both are null-free only after onViewCreated.
     */
    lateinit var binding: NewsFragmentBinding
    lateinit var adapter: NewsListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NewsFragmentBinding.bind(view).also {
            binding = it
            setupToolbarAndSystemBackWithDefaultAction(
                fragment = this,
                title = viewModel.translate(getString(R.string.trading_news_title))
            )
            // Starting state before any data arrives: the placeholder is shown, and the empty
            // state and the list are hidden.
            it.loadingPlaceholderNews.visibility = View.VISIBLE
            it.emptyStateView.visibility = View.GONE
            it.newsRecycler.visibility = View.GONE

            it.newsTitle.text = viewModel.translate(getString(R.string.trading_news_news_list))
            it.emptyTitle.text = viewModel.translate(getString(R.string.trading_news_empty_title))
            it.emptyMessage.text = viewModel.translate(getString(R.string.trading_news_empty_message))

            it.filterNews.setOnClickListener(OpenFilterClickListener(this))
            // Created anew for each view, so a recreated view never reuses an adapter tied to the
            // old RecyclerView.
            adapter = NewsListAdapter(
                translateReference = TranslateReference(viewModel),
                itemClickHandler = NewsItemClickHandler(this)
            )
            it.newsRecycler.adapter = adapter

            observeNewsProperty(
                property = NewsProperty(viewModel),
                observer = NewsListObserver(this)
            )
            viewModel.loading.observe(viewLifecycleOwner, FilterIconObserver(this))
            observeNewsData(
                data = viewModel.uiStateLive(),
                errorObserver = handleError(requireActivity())
            )
            // Runs on every view creation after the observers are registered, so coming back from
            // the filter screen also loads the news again.
            viewModel.loadNews()
        }
    }

}
