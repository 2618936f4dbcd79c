/*
 * Shows one news item's details. Once the view exists, it binds the layout, sets up the toolbar
 * and system back with the translated title, and copies the item's title, content and date from
 * the navigation arguments into the text views.
 */
package it.torralin.hb3.evmera.ui.trading.news.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.core.base.ui.databinding.FragmentNewsDetailBinding
import app.ui.fragment.BaseFragment
import app.core.base.ui.screens.trading.news.detail.NewsDetailArgs
import it.torralin.evmera.desio.brianza.R

class NewsDetailFragment: BaseFragment(R.layout.fragment_news_detail) {
    override val viewModel by viewModels<NewsDetailFragmentViewModel>()
    private val args by navArgs<NewsDetailArgs>()
    lateinit var binding: FragmentNewsDetailBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNewsDetailBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(
            this,
            viewModel.translate(getString(R.string.trading_news_detail_title))
        )
        // The item comes whole from the arguments; nothing is loaded through the view model, which
        // here only translates the title.
        val news = args.news
        binding.apply {
            newTitle.text = news.title
            newContent.text = news.content
            newDate.text = news.valueDate
        }
    }
}
