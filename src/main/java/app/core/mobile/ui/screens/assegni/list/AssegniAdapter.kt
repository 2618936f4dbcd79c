/*
 * Shows Assegno items as rows of number, state and amount; as a ListAdapter, it relies on DIFF to
 * work out which rows changed. The state text comes from the AssegnoStatusTranslations, and the
 * amount is formatted for the given language. After each submitted list is shown, the list scrolls
 * back to the top and the listener is told to update its empty state.
 */
package app.core.mobile.ui.screens.assegni.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.mobile.ui.screens.assegni.RecyclerViewCallback
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.achilleapi.models.Assegno
import java.text.NumberFormat
import java.util.Locale

/** The cheques of a cheque book: number, state (by its code), amount when it was paid. */
class AssegniAdapter(
    private val translations: AssegnoStatusTranslations,
    private val listener: Listener,
    private val recyclerViewCallback: RecyclerViewCallback,
    private val language: String
) : ListAdapter<Assegno, AssegniAdapter.ViewHolder>(DIFF) {

    /** Told each time a list has been shown (to show or hide the placeholder). */
    interface Listener {
        fun updateEmptyState()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A row layout missing any of these ids fails here with a NullPointerException.
         */
        val number: TextView = view.findViewById(R.id.assegnoNumero)!!
        val status: TextView = view.findViewById(R.id.assegnoStato)!!
        val amount: TextView = view.findViewById(R.id.assegnoImporto)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.assegniitalia_item_assegno, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.number.text = "N. ${item.numero.orEmpty()}"
        // The state code is trimmed before the lookup. An unknown or missing code falls back to
        // statoDescrizione, then to empty text.
        holder.status.text = "${translations.statusLabel}: ${translations.states[item.stato?.trim().orEmpty()] ?: item.statoDescrizione.orEmpty()}"
        holder.amount.text = item.importo?.let {
            NumberFormat.getCurrencyInstance(Locale(language, "IT")).apply {
                // A missing divisa means EUR; a code that Currency does not know throws
                // IllegalArgumentException.
                currency = java.util.Currency.getInstance(item.divisa ?: "EUR")
            }.format(it)
        }.orEmpty()
    }

    /**
     * The callback runs once the new list is committed; a null list empties the adapter.
     */
    fun submit(list: List<Assegno>?) = submitList(list) {
        recyclerViewCallback.onListChanged()
        listener.updateEmptyState()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Assegno>() {
            // Rows are matched by number, so two cheques with equal numbers, both null included,
            // count as the same item.
            override fun areItemsTheSame(a: Assegno, b: Assegno) = a.numero == b.numero
            override fun areContentsTheSame(a: Assegno, b: Assegno) = a == b
        }
    }
}
