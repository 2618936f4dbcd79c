package app.base.lib.ui.feature.talbelor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bank.transfer.params.CodePair

/** The rows of the foreign transfer's pickers: each item's code and description; a tapped row is picked ([onPicked]). */
open class CodePairListAdapter(private val onPicked: (CodePair) -> Unit) : RecyclerView.Adapter<CodePairListAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var all: List<CodePair> = emptyList()
    private var shown: List<CodePair> = emptyList()

    private fun CodePair.text() = listOfNotNull(code(), description()).distinct().joinToString(" - ")

    /** Lists those of [items] (by default the ones given before) holding [query]; [noResults] shows when none does. */
    fun filter(query: CharSequence?, noResults: View, items: List<CodePair> = all) {
        all = items
        shown = items.filter { it.text().contains(query?.toString()?.trim().orEmpty(), ignoreCase = true) }
        noResults.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shown[position]
        holder.text.text = item.text()
        holder.itemView.setOnClickListener { onPicked(item) }
    }
}

/** The countries of the country picker. */
class NazioneAdapter(listener: OnItemSelectedListener) : CodePairListAdapter(listener::onItemSelected) {
    interface OnItemSelectedListener {
        fun onItemSelected(item: CodePair)
    }
}
