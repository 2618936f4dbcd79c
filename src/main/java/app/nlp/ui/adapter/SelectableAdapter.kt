/*
 * Shows a list of strings as tappable text rows and hands the tapped string to the callback given
 * at construction. Each submitted list is diffed with DIFF, where a string is both its own
 * identity and its own content.
 */
package app.nlp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R

/** The candidates of a request (names or IBANs), one a row; a tapped row is handed to [onSelected]. */
class SelectableAdapter(private val onSelected: (String) -> Unit) : ListAdapter<String, SelectableAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The inflated layout's root must be a TextView, or the cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nlp_selectable, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = getItem(position)
        holder.text.text = value
        /**
         * The listener captures the string bound at this moment; rebinding a recycled row replaces
         * it, so a tap reports the row's current string.
         */
        holder.text.setOnClickListener { onSelected(value) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            // Two equal strings count as the same row, so duplicates in one list look identical to
            // the differ.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
