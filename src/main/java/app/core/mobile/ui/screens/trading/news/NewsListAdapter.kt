/*
 * Shows a list of news items, each with its value date and title. When a new list is submitted,
 * ListAdapter diffs it against the old one using the Diff callback below. A tap passes the bound
 * item to itemClickHandler.
 */
package app.core.mobile.ui.screens.trading.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.trading.CDSNew

/** The news: day and title; a tap opens the news ([itemClickHandler]). */
class NewsListAdapter(
    private val translateReference: (String) -> Any?,
    private val itemClickHandler: (CDSNew) -> Unit,
) : ListAdapter<CDSNew, NewsListAdapter.NewsViewHolder>(Diff()) {

    /**
     * Each row is inflated from news_item without being attached, because RecyclerView adds it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NewsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.news_item, parent, false))

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = getItem(position)
        holder.date.text = item.valueDate
        holder.title.text = item.title
        // The listener is set again on every bind, so a reused row always reports the item it
        // shows now.
        holder.itemView.setOnClickListener { itemClickHandler(item) }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if news_item has no view with this id, so a broken layout fails
         * when the row is created.
         */
        val date: TextView = view.requireViewById(R.id.news_item_date)
        val title: TextView = view.requireViewById(R.id.news_item_title)
    }

    /**
     * Items with the same id are the same row. Full equality decides whether that row must be
     * rebound; a changed title with the same id gives an update, not a move.
     */
    class Diff : DiffUtil.ItemCallback<CDSNew>() {
        override fun areItemsTheSame(oldItem: CDSNew, newItem: CDSNew) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CDSNew, newItem: CDSNew) = oldItem == newItem
    }
}
