/*
 * Feeds the dropdown from a separate item list and replaces the adapter's contents on each
 * filtering pass.
 */
package app.evmera.common.ui.components.rubrica

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import app.ui.list.rubrica.RubricaItem

/** The address book's suggestions of a CDSRubricaAutocomplete: the [items] whose name holds the typed text. */
class RubricaSuggestionAdapter(context: Context) :
    ArrayAdapter<RubricaItem>(context, android.R.layout.simple_dropdown_item_1line, ArrayList()) {

    /**
     * The source list, kept apart from the adapter's own; a new value shows only after the next
     * filtering.
     */
    var items: List<RubricaItem> = emptyList()

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString()?.trim().orEmpty()
            // An empty or blank query finds nothing. Otherwise the text is trimmed, so " ab "
            // matches a title such as "Cabina", ignoring case.
            val found = items.filter { text.isNotEmpty() && it.title.contains(text, ignoreCase = true) }
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            // A missing or non-list result empties the dropdown.
            addAll(results?.values as? List<RubricaItem> ?: emptyList())
            notifyDataSetChanged()
        }

        // The chosen item's title is the text put into the field.
        override fun convertResultToString(resultValue: Any?): CharSequence = (resultValue as? RubricaItem)?.title.orEmpty()
    }
}
