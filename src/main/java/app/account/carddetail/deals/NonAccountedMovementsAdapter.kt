/*
 * Shows the listener's rows followed by one footer. Creating, binding and clicking rows is
 * delegated to a private MovementsAdapter, which is not attached to any RecyclerView here. Each
 * row bind resubmits the listener's current list to it. Every count, type and bind call asks the
 * listener again, so its list alone decides what is shown.
 */
package app.account.carddetail.deals

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.saldo.movimenti.MovementsAdapter
import it.torralin.hb3.evmera.views.lastmovement.DealMovement

/**
 * The operations not yet booked of an account, one row each as the account's movements show them
 * ([MovementsAdapter]), then the [footer] text; a tap on a row goes to [listener].
 */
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

    /**
     * Clicks and updates from the inner adapter are forwarded to this adapter's listener.
     */
    private val rows = MovementsAdapter(object : MovementsAdapter.Listener {
        override fun onMovementClicked(movement: DealMovement) = listener.onDealMovementSelected(movement)
        override fun onMovementsUpdated(movement: DealMovement) = listener.onDealMovementsChanged(movement)
    })

    /**
     * One more than the rows, for the footer: 3 rows give 4, and an empty list gives 1, the footer
     * alone.
     */
    override fun getItemCount(): Int = listener.getDealMovements().size + 1

    /**
     * With 3 rows, positions 0 to 2 are rows and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int = if (position < listener.getDealMovements().size) ROW else FOOTER

    /**
     * The footer is a bare TextView whose text is set at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ROW) rows.onCreateViewHolder(parent, viewType)
        else object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class tells a row from the footer here, not the view type.
        if (holder !is MovementsAdapter.ViewHolder) {
            (holder.itemView as TextView).text = footer
            return
        }
        // The footer comes after every row, so a row's position needs no offset inside the inner
        // adapter's list.
        rows.submitList(listener.getDealMovements())
        rows.onBindViewHolder(holder, position)
    }

    private companion object {
        const val ROW = 0
        const val FOOTER = 1
    }
}
