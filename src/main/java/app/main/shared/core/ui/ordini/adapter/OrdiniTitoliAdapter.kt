/*
 * Shows a dossier's orders as rows inflated from ordini_titoli_item. Each row is filled by the
 * shared OrdiniBinder and wired to the two listeners on every bind. Diff gives a row its identity
 * by idOrdine and compares content with equals, so a submitted list with the same id but changed
 * data rebinds that row in place.
 */
package app.main.shared.core.ui.ordini.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.main.shared.core.ui.ordini.OrdiniBinder
import core.android.main.ui.features.ordinititoli.list.OrdineListItem
import it.torralin.evmera.desio.brianza.R

/** The orders of a dossier; a tap or a long press on a row goes to its listener. */
class OrdiniTitoliAdapter(
    private val itemClickListener: (OrdineListItem) -> Unit,
    private val longClickListener: (OrdineListItem) -> Unit,
    private val binder: OrdiniBinder,
) : ListAdapter<OrdineListItem, OrdiniTitoliAdapter.OrdineViewHolder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrdineViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.ordini_titoli_item, parent, false)
    )

    override fun onBindViewHolder(holder: OrdineViewHolder, position: Int) {
        val item = getItem(position)
        binder.bind(holder.itemView, item)
        // The lambdas capture the item bound now, and each rebind replaces them, so a recycled
        // view reports its current row.
        holder.itemView.setOnClickListener { itemClickListener(item) }
        // Returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener { longClickListener(item); true }
    }

    class OrdineViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class Diff : DiffUtil.ItemCallback<OrdineListItem>() {
        override fun areItemsTheSame(oldItem: OrdineListItem, newItem: OrdineListItem) =
            oldItem.ordine.idOrdine == newItem.ordine.idOrdine

        /**
         * Any difference in equals between two items with the same idOrdine makes DiffUtil rebind
         * the row.
         */
        override fun areContentsTheSame(oldItem: OrdineListItem, newItem: OrdineListItem) = oldItem == newItem
    }
}
