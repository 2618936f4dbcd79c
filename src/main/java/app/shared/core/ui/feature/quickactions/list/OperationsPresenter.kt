/*
 * Adapts a list of one-click operations to a RecyclerView. submit stores the full list and filter
 * stores the query; both call show, which rebuilds items from the matching rows and redraws the
 * whole list. aliasOf and typeOf derive each row's texts, and the filter searches those same
 * texts. Row clicks and swipes go to the Listener with the item and its position, and the touch
 * helper is attached when the adapter joins its RecyclerView.
 */
package app.shared.core.ui.feature.quickactions.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.azionirapide.CDTipologiaOneClickAzioniRapide

/**
 * The list of one-click operations: each row shows the alias and the kind of operation, with a
 * button to rename it and one to run it; a row swiped away asks to delete it. Only the rows that
 * match the [filter] (alias or kind) show.
 */
class OperationsPresenter(
    private val labels: StringLabels1,
    private val listener: Listener,
    private var filter: String?,
    private val touchCallback: ItemTouchHelper.Callback,
    val isOpel: Boolean = false,
) : RecyclerView.Adapter<OperationsPresenter.Row>() {

    /**
     * The screen implements this. Each call receives the item and the adapter position its row had
     * when the event happened.
     */
    interface Listener {
        fun showAliasEditDialog(item: AzioneRapidaItem, i: Int)
        fun openItemDetail(item: AzioneRapidaItem, i: Int)
        fun showDeleteDialog(item: AzioneRapidaItem, i: Int)
    }

    /** The row's texts, translated by the screen. */
    data class StringLabels1(
        val aliasLabel: CharSequence,
        val bonificoOrdinario0Label: CharSequence,
        val giroContoLabel: CharSequence,
        val ricaricaTelefonicaLabel: CharSequence,
        val ricaricaCartaLabel: CharSequence,
        val beneficiarioLabel: CharSequence,
        val numeroLabel: CharSequence,
        val causaleLabel: CharSequence,
        val eseguiLabel: CharSequence,
    )

    /**
     * The non-null assertions make a row built from a layout that lacks any of the four ids fail
     * at once with a NullPointerException.
     */
    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val alias: TextView = view.findViewById(R.id.one_click_alias)!!
        val type: TextView = view.findViewById(R.id.one_click_type)!!
        val edit: Button = view.findViewById(R.id.one_click_edit)!!
        val esegui: Button = view.findViewById(R.id.one_click_esegui)!!
    }

    /**
     * all is the last list submitted, unfiltered. items is the filtered subset that row positions
     * refer to, and only show replaces it.
     */
    private var all: List<AzioneRapidaItem> = emptyList()
    var items: List<AzioneRapidaItem> = emptyList()
        private set

    fun submit(list: List<AzioneRapidaItem>) {
        all = list
        show()
    }

    fun filter(query: String?) {
        filter = query
        show()
    }

    private fun show() {
        // Copying filter into a local lets the null check smart-cast it for the contains calls
        // below.
        val query = filter
        // A null or blank query keeps every item. Otherwise a row stays if its alias or its kind
        // label contains the query, ignoring case, so the query "gir" keeps an item whose kind
        // label contains it even when the alias does not.
        items = if (query.isNullOrBlank()) all
        else all.filter { aliasOf(it).contains(query, true) || typeOf(it).contains(query, true) }
        // The whole list is redrawn because each query can add or remove any number of rows.
        notifyDataSetChanged()
    }

    /**
     * An item with no alias of its own shows the generic alias label, and the search matches
     * against that label too.
     */
    private fun aliasOf(item: AzioneRapidaItem): CharSequence = item.data.alias ?: labels.aliasLabel

    /**
     * Each kind maps to its translated label. An item with no kind falls back to its function
     * code, or to an empty string when that is null too.
     */
    private fun typeOf(item: AzioneRapidaItem): CharSequence = when (item.tipologia) {
        CDTipologiaOneClickAzioniRapide.ixveBex -> labels.bonificoOrdinario0Label
        CDTipologiaOneClickAzioniRapide.bONIFICOGIRO -> labels.giroContoLabel
        CDTipologiaOneClickAzioniRapide.rICARICACELLULARE -> labels.ricaricaTelefonicaLabel
        CDTipologiaOneClickAzioniRapide.cARTACONTODISPOCATEGORIE -> labels.ricaricaCartaLabel
        null -> item.data.codiceFunzione.orEmpty()
    }

    /** A swiped row comes back and its deletion is asked. */
    fun onSwiped(position: Int) {
        // A position outside the current items, such as -1 for a row already gone, is ignored.
        if (position !in items.indices) return
        // Redrawing the row brings the swiped view back into place, so it stays visible while the
        // deletion is asked.
        notifyItemChanged(position)
        listener.showDeleteDialog(items[position], position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A new helper is created and attached each time the adapter is attached to a
        // RecyclerView.
        ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_one_click, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.alias.text = aliasOf(item)
        holder.type.text = typeOf(item)
        holder.esegui.text = labels.eseguiLabel
        // The item is captured at bind time, while the position passed on is read when the click
        // happens.
        holder.edit.setOnClickListener { listener.showAliasEditDialog(item, holder.bindingAdapterPosition) }
        holder.esegui.setOnClickListener { listener.openItemDetail(item, holder.bindingAdapterPosition) }
    }
}
