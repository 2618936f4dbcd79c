/*
 * Lists the contacts that are similar to one being checked for duplicates, and lets the user mark
 * each one for merging. On a row tap the adapter flips the item's selected flag in place and tells
 * the listener. The observer submits a copy of the view model's list so that ListAdapter diffs it.
 */
package app.ui.features.contacts.duplicates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cards.support.formatIban
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiFragment
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.UIContattoDuplicato

/** The merge screen's rows: each similar contact with its IBAN, checked to be merged into the main contact. */
class ContattiSimiliAdapter(private val listener: Listener) :
    ListAdapter<UIContattoDuplicato, ContattiSimiliAdapter.ViewHolder>(UIContattoDuplicato.diffCallback) {

    /** Told of a row checked or unchecked. */
    interface Listener {
        fun onItemChecked(item: UIContattoDuplicato)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.contatto_duplicato_nome)!!
        val iban: TextView = view.findViewById(R.id.contatto_duplicato_iban)!!
        val check: CheckBox = view.findViewById(R.id.contatto_duplicato_check)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contatto_duplicato, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.alias
        holder.iban.text = item.iban.formatIban()
        holder.check.isChecked = item.selected
        // The whole row toggles, not only the checkbox. The item object itself is changed, so the
        // selection lives in the list items rather than in the view.
        holder.itemView.setOnClickListener {
            item.selected = !item.selected
            holder.check.isChecked = item.selected
            listener.onItemChecked(item)
        }
    }
}

/** Shows the rows of the similar contacts. */
class ContattiSimiliObserver(private val fragment: ControlloContattiDuplicatiFragment) : Observer<List<UIContattoDuplicato>> {
    /**
     * toList makes a new list instance, because ListAdapter ignores a submit of the same instance
     * it already holds.
     */
    override fun onChanged(value: List<UIContattoDuplicato>) = fragment.adapter.submitList(value.toList())
}
