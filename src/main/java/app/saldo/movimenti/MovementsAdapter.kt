/*
 * Shows the movements of an account as a list of DealMovement rows. submitList replaces the whole
 * list and redraws every row. onBindViewHolder fills each row's date, name, detail and amount,
 * colours the amount by direction, and sends a tap on the row to the Listener.
 */
package app.saldo.movimenti

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.lastmovement.DealMovement

/** The movements of the account in view; a tap on a row hands its movement to [listener]. */
class MovementsAdapter(private val listener: Listener) : RecyclerView.Adapter<MovementsAdapter.ViewHolder>() {

    interface Listener {
        fun onMovementClicked(movement: DealMovement)
        fun onMovementsUpdated(movement: DealMovement)
    }

    var items: List<DealMovement> = emptyList()
        private set

    /**
     * A null list becomes empty. notifyDataSetChanged then redraws every row without any diffing.
     */
    fun submitList(list: List<DealMovement>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.movement_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val movement = items[position]
        holder.date.text = movement.date.orEmpty()
        holder.name.text = movement.movName.orEmpty()
        holder.detail.text = movement.createdAt
        holder.amount.text = movement.amount
        // Only OUTGOING gets the negative colour; every other transaction type, null included,
        // shows as positive.
        holder.amount.setTextColor(ContextCompat.getColor(holder.itemView.context,
            if (movement.transactionType == DealMovement.TransactionType.OUTGOING) R.color.negativeAmount else R.color.positiveAmount))
        // A recycled holder gets a new listener on each bind, so a tap always reports the movement
        // now shown.
        holder.itemView.setOnClickListener { listener.onMovementClicked(movement) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion throws at creation if movement_list_item lacks one of these ids.
         */
        val date: TextView = view.findViewById(R.id.movement_item_date)!!
        val name: TextView = view.findViewById(R.id.movement_item_name)!!
        val detail: TextView = view.findViewById(R.id.movement_item_detail)!!
        val amount: TextView = view.findViewById(R.id.movement_item_amount)!!
    }
}
