/*
 * Provides the view holder and the list adapter of the market search screens.
 * MarketSearchBinding.bind finds the chip group, search field, empty label and list, and gives the
 * list a vertical LinearLayoutManager. setMarkets fills the chips. MarketQuoteAdapter shows items
 * of any type, turning each into a Row through the caller's toRow and handing taps to onClick.
 */
package app.mobile.core.presentation.feature.trading.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import it.torralin.evmera.desio.brianza.R

/** The views of the indices' and the exchange rates' search (layouts fragment_index_search, fragment_exchange_search). */
class MarketSearchBinding(val root: View, val markets: ChipGroup, val searchInput: EditText, val empty: TextView, val list: RecyclerView) {

    /** One chip a market, [selected] checked; a chip checked loads its market. */
    fun setMarkets(names: List<String>, selected: Int, onSelect: (Int) -> Unit) {
        // Clearing first lets setMarkets run again with a new list without leaving the old chips.
        markets.removeAllViews()
        markets.isSingleSelection = true
        names.forEachIndexed { index, name ->
            markets.addView(Chip(root.context).apply {
                // Each chip gets its own id, because a ChipGroup tracks its checked child by id.
                id = View.generateViewId()
                text = name
                isCheckable = true
                // An index outside names checks no chip; for example, -1 leaves every chip
                // unchecked.
                isChecked = index == selected
                // onSelect gets the index on every tap, including a tap on the chip already
                // checked.
                setOnClickListener { onSelect(index) }
            })
        }
    }

    companion object {
        /**
         * Every view is required: a missing id throws NullPointerException through !!.
         */
        fun bind(view: View) = MarketSearchBinding(view, view.findViewById<ChipGroup>(R.id.market_chips)!!,
            view.findViewById<EditText>(R.id.market_search_input)!!, view.findViewById<TextView>(R.id.market_empty)!!,
            view.findViewById<RecyclerView>(R.id.market_list)!!.apply { layoutManager = LinearLayoutManager(view.context) })
    }
}

/** The rows of a market's quotes: each item's name, last value and change ([toRow]); a row tapped is handed to [onClick]. */
class MarketQuoteAdapter<T : Any>(diff: DiffUtil.ItemCallback<T>, private val toRow: (T) -> Row, private val onClick: (T) -> Unit) :
    ListAdapter<T, MarketQuoteAdapter.Holder>(diff) {

    /**
     * The prepared texts of one row. Any of them may be null, which leaves that TextView empty.
     */
    class Row(val title: CharSequence?, val total: CharSequence?, val change: CharSequence?)

    /**
     * Looks up the three text views once per row view, and fails at once if market_quote_item
     * lacks one.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.market_item_title)!!
        val total = view.findViewById<TextView>(R.id.market_item_total)!!
        val change = view.findViewById<TextView>(R.id.market_item_change)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.market_quote_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // toRow runs on every bind, so the texts always follow the item now at this position.
        val row = toRow(item)
        holder.title.text = row.title
        holder.total.text = row.total
        holder.change.text = row.change
        // The listener captures this item and is replaced whenever the holder is bound again.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
