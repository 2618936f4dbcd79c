/*
 * Inflates the news item layout and exposes its binding. The layout is added as a child only when
 * attach is true, and attach defaults to false.
 */
package app.ui.news

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.NewsItemBinding
import it.torralin.evmera.desio.brianza.R

class NewsItemView(
    context: Context,
    attach: Boolean = false
) : RelativeLayout(context) {

    var binding: NewsItemBinding

    init {
        val bind = LayoutInflater.from(context).inflate(R.layout.news_item, this, false)

        if (attach) {
            addView(bind)
        }

        binding = NewsItemBinding.bind(bind)
    }
}
