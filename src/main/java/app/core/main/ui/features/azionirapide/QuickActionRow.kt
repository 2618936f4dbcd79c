/*
 * Gives the quick actions' lists one row layout and one holder; each subclass binds its items and
 * wires the taps.
 */
package app.core.main.ui.features.azionirapide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R

/** A row of the quick actions' lists (item_azione_rapida). */
class QuickActionRow(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes a layout without these ids fail when the row is created.
     */
    val title: TextView = view.findViewById(R.id.azione_rapida_title)!!
    val subtitle: TextView = view.findViewById(R.id.azione_rapida_subtitle)!!
    val delete: Button = view.findViewById(R.id.azione_rapida_delete)!!
}

/** A quick actions' list of [T]: its [items], each in a [QuickActionRow]. */
abstract class QuickActionRowsAdapter<T> : RecyclerView.Adapter<QuickActionRow>() {
    /**
     * Only assigning a new list redraws the rows.
     */
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * Passing false leaves adding the row to RecyclerView; the parent only supplies the layout
     * params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuickActionRow(LayoutInflater.from(parent.context).inflate(R.layout.item_azione_rapida, parent, false))
}
