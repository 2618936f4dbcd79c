/*
 * Shows a titled, scrollable list of news items with an extra button by inflating its layout into
 * this frame and attaching a NewsAdapter and an ItemTouchListener to the list. Callers pass items
 * and callbacks through the setters. Each setter writes either to the binding or to the adapter,
 * which it reads back from the list.
 */
package it.torralin.hb3.evmera.views.news

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.core.mobile.ui.binding.CdsNewsScrollerBinding
import app.core.mobile.ui.views.news.list.NewsAdapter
import app.core.main.presentation.items.news.list.NewsListItem

class CDSNewsScroller(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var binding: CdsNewsScrollerBinding
    private var adapter: NewsAdapter

    init {
        binding = CdsNewsScrollerBinding.inflate(LayoutInflater.from(context))

        adapter = NewsAdapter()

        addView(binding.root)

        binding.newsList.adapter = adapter

        // The touch listener removes itself the first time the list cannot scroll forward, so it
        // only affects gestures up to that point.
        binding.newsList.addOnItemTouchListener(ItemTouchListener())
    }

    fun setItems(list: List<NewsListItem>) {
        (binding.newsList.adapter as NewsAdapter).apply {
            items = list
            differ.submitList(list, null)
        }
    }

    fun setOnNewsItemListener(listener: (NewsListItem) -> Unit) {
        (binding.newsList.adapter as NewsAdapter).apply {
            onItemClick = listener
        }
    }

    fun setAllButtonText(text: CharSequence) {
        binding.allButton.text = text
    }

    fun setOnAllClickListener(listener: OnClickListener) {
        binding.allButton.setOnClickListener(listener)
    }

    fun setTitle(title: CharSequence) {
        binding.listTitle.text = title
    }
}
