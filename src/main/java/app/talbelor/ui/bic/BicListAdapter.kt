/*
 * A RecyclerView adapter for the BIC search results. The caller replaces the whole list through
 * submitList, and each row is the platform's two-line item: the bank's name, then its address and
 * BIC. Tapping a row reports its result to the Listener.
 */
package app.talbelor.ui.bic

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bank.transfer.params.BicSearchResult

/** The label of the rows' BIC. */
data class BicListHeader(val bicLabel: CharSequence)

/** The banks the BIC search found: name, address and BIC; a tapped row is chosen. */
class BicListAdapter(private val header: BicListHeader, private val listener: Listener) :
    RecyclerView.Adapter<BicListAdapter.ViewHolder>() {

    interface Listener {
        fun onBicSelected(item: BicSearchResult)
    }

    /**
     * The two TextViews are found once per inflated row and kept for reuse on later binds.
     */
    class ViewHolder(val title: TextView, val subtitle: TextView, view: android.view.View) : RecyclerView.ViewHolder(view)

    private var items: List<BicSearchResult> = emptyList()

    fun submitList(list: List<BicSearchResult>) {
        /**
         * The whole list is replaced and every row is rebound; nothing is diffed.
         */
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        // The ids text1 and text2 belong to android.R.layout.simple_list_item_2, the layout
        // inflated just above.
        return ViewHolder(view.findViewById<TextView>(android.R.id.text1)!!, view.findViewById<TextView>(android.R.id.text2)!!, view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.bankName
        // The address, when not blank, comes first, then a line with the label and BIC. Address
        // "X", label "BIC" and BIC "Y" give "X\nBIC: Y"; a blank address leaves only the BIC line,
        // and a null BIC gives "BIC: ".
        holder.subtitle.text = listOfNotNull(item.address?.takeIf { it.isNotBlank() }, "${header.bicLabel}: ${item.bic.orEmpty()}").joinToString("\n")
        // The listener is set again on each bind because rows are recycled; each time it captures
        // the item now shown.
        holder.itemView.setOnClickListener { listener.onBicSelected(item) }
    }
}
