/*
 * Binds executed operations to list rows showing the execution day, the order side word before the
 * title, the quantity times the price, and the total amount. setItems replaces the whole list and
 * redraws every row. Tapping a row calls clickListener with that row's operation.
 */
package it.torralin.hb3.evmera.ui.trading.movements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragment.util.AmountFormatter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.ordinititoli.orderSideWord
import java.time.format.DateTimeFormatter

/** The executed operations of a holding: day, sign, quantity at price and amount; a row opens its detail. */
open class TradingMovementsListBottomSheetAdapter(
    private val clickListener: (CDSOperazioni) -> Unit,
    private val actionListener: (CDSOperazioni) -> Unit,
    private val detailListener: (CDSOperazioni) -> Unit,
    private val selectListener: (CDSOperazioni) -> Unit,
    items: List<CDSOperazioni>,
) : RecyclerView.Adapter<TradingMovementsListBottomSheetAdapter.Holder>() {

    /**
     * Looks up the four text views once for each inflated row; each !! throws if the layout lacks
     * that id.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val day: TextView = view.findViewById(R.id.movement_day)!!
        val title: TextView = view.findViewById(R.id.movement_title)!!
        val quantity: TextView = view.findViewById(R.id.movement_quantity)!!
        val amount: TextView = view.findViewById(R.id.movement_amount)!!
    }

    /**
     * Starts as the constructor's list; setItems swaps in a new list rather than changing this
     * one.
     */
    private var items: List<CDSOperazioni> = items

    /**
     * A null list empties the adapter. notifyDataSetChanged rebinds every row because no diff is
     * computed.
     */
    fun setItems(items: List<CDSOperazioni>?) {
        this.items = items.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.trading_movement_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A null execution date leaves the day blank, whereas the detail rows show "-".
        holder.day.text = item.executionDate?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")).orEmpty()
        // listOfNotNull drops a missing side or title, so "null" never appears; if both are
        // missing the text is empty.
        holder.title.text = listOfNotNull(item.orderSide?.let(::orderSideWord), item.titleDescription).joinToString(" ")
        // Quantity and price are joined by " x ", both formatted raw, without a currency.
        holder.quantity.text = "${AmountFormatter.formatRaw(item.executedQuantity)} x ${AmountFormatter.formatRaw(item.executionPrice)}"
        holder.amount.text = AmountFormatter.format(item.totalAmount)
        // The listener is set again on every bind, so a recycled holder reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { clickListener(item) }
    }
}
