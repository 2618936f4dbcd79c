package app.account.carddetail.deals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.lastmovement.DealMovement

/** The operations not yet booked of an account, one row each, then the [footer] text; a tap on a row goes to [listener]. */
class NonAccountedMovementsAdapter(
    private val listener: Listener,
    private val footer: CharSequence
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        /** The rows to show. */
        fun getDealMovements(): List<DealMovement>
        fun onDealMovementsChanged(movement: DealMovement)
        fun onDealMovementSelected(movement: DealMovement)
    }

    override fun getItemCount(): Int = listener.getDealMovements().size + 1

    override fun getItemViewType(position: Int): Int = if (position < listener.getDealMovements().size) ROW else FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ROW) RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.movement_list_item, parent, false))
        else object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is RowHolder) {
            (holder.itemView as TextView).text = footer
            return
        }
        val movement = listener.getDealMovements()[position]
        holder.date.text = movement.date.orEmpty()
        holder.name.text = movement.movName.orEmpty()
        holder.detail.text = movement.createdAt
        holder.amount.text = movement.amount
        holder.amount.setTextColor(ContextCompat.getColor(holder.itemView.context,
            if (movement.transactionType == DealMovement.TransactionType.OUTGOING) R.color.negativeAmount else R.color.positiveAmount))
        holder.itemView.setOnClickListener { listener.onDealMovementSelected(movement) }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.movement_item_date)!!
        val name: TextView = view.findViewById(R.id.movement_item_name)!!
        val detail: TextView = view.findViewById(R.id.movement_item_detail)!!
        val amount: TextView = view.findViewById(R.id.movement_item_amount)!!
    }

    private companion object {
        const val ROW = 0
        const val FOOTER = 1
    }
}
