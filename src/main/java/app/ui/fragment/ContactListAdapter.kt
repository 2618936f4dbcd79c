/*
 * Shows a flat list of ContactListItem as single TextView rows, with section headers in bold.
 * submitList replaces the whole list and redraws every row. The view type only decides the
 * typeface. Binding sets the text, plus a click handler that reports a tapped contact to the
 * listener.
 */
package app.ui.fragment

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banking.core.ui.list.items.ContactItem
import app.banking.core.ui.list.items.ContactListItem
import app.banking.core.ui.list.items.SectionHeaderItem

/**
 * The contacts list: section headers and contacts (a favourite marked with ★). [polledOption] is the
 * favourites' section title and [payload] the others'; a tapped contact goes to [onSelect].
 */
class ContactListAdapter(
    val polledOption: CharSequence,
    val payload: CharSequence,
    private val onSelect: ContactSelectionListener,
) : RecyclerView.Adapter<ContactListAdapter.RowHolder>() {

    interface ContactSelectionListener {
        fun onContactSelected(item: ContactItem)
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    var items: List<ContactListItem> = emptyList()
        private set

    fun submitList(list: List<ContactListItem>) {
        items = list
        // Every row is redrawn, because no diff is computed between the old list and the new one.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = if (items[position] is SectionHeaderItem) HEADER else CONTACT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        // 12dp converted to pixels for the screen's density.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        val text = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            // The typeface is fixed when the holder is created, so each view type keeps its own
            // holders.
            if (viewType == HEADER) setTypeface(typeface, Typeface.BOLD)
        }
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = items[position]) {
            is SectionHeaderItem -> {
                holder.text.text = item.title
                holder.text.setOnClickListener(null)
            }
            is ContactItem -> {
                // Only favorite == true gets the star; null counts as not a favourite.
                holder.text.text = if (item.favorite == true) "★ ${item.name}" else item.name
                holder.text.setOnClickListener { onSelect.onContactSelected(item) }
            }
        }
    }

    override fun getItemCount() = items.size

    companion object {
        const val HEADER = 0
        const val CONTACT = 1
    }
}
