/*
 * Adapter for news list items. The list is kept in an AsyncListDiffer, so callers update it with
 * differ.submitList and the count and rows are always read from differ.currentList. Rows reuse the
 * news_item layout through its view binding. Taps go to the optional onItemClick callback.
 */
package app.core.mobile.ui.views.news.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.main.presentation.items.news.list.NewsListItem
import app.ui.binding.NewsItemBinding
import it.torralin.evmera.desio.brianza.R

/** The news of the news scroller (CDSNewsScroller): each one's date and subject; a tap hands it to [onItemClick]. */
class NewsAdapter : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    var items: List<NewsListItem> = emptyList()

    var onItemClick: ((NewsListItem) -> Unit)? = null

    /**
     * Rows match by newsId; equal objects need no rebind. The diff runs off the main thread before
     * currentList changes.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<NewsListItem>() {
        override fun areItemsTheSame(oldItem: NewsListItem, newItem: NewsListItem) = oldItem.newsId == newItem.newsId
        override fun areContentsTheSame(oldItem: NewsListItem, newItem: NewsListItem) = oldItem == newItem
    })

    /**
     * The count comes from the differ's current list, so it always agrees with the rows that are
     * bound.
     */
    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NewsViewHolder(NewsItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.news_item, parent, false)))

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.newsItemDate.text = item.date
        holder.binding.newsItemTitle.text = item.subject
        // onItemClick is read when the tap happens, not when the row is bound, so it can be set
        // after binding. If it is null, the tap does nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    class NewsViewHolder(val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.root)
}
