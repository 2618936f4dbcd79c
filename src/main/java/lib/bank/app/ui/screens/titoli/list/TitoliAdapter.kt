/*
 * Lists expiring securities through a ListAdapter. Each row shows the date, the description, the
 * reason, the net amount with its currency, and the dossier. Tapping a row sends a TitoloSelection
 * to TitoloClickListener. After each new list is committed, the view scrolls back to its first row
 * and PlaceholderListener re-evaluates the empty state.
 */
package lib.bank.app.ui.screens.titoli.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import lib.bank.app.domain.models.titoli.TitoloItem
import lib.bank.app.domain.models.titoli.TitoloSelection
import lib.bank.app.ui.screens.titoli.RecyclerViewHelper
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The labels of the row's dossier and account columns. */
data class TitoloColumns(val dossierLabel: CharSequence, val rubricaLabel: CharSequence)

/**
 * The expiring securities: per row the date, the security, its cause (coupon or redemption), the
 * net amount and the dossier; a tap opens the row's detail.
 */
class TitoliAdapter(
    private val columns: TitoloColumns,
    items: List<TitoloItem>?,
    private val clickListener: TitoloClickListener,
    private val placeholderListener: PlaceholderListener,
    private val helper: RecyclerViewHelper,
    language: String,
) : ListAdapter<TitoloItem, TitoliAdapter.ViewHolder>(DIFF) {

    /**
     * The pattern is fixed; only the locale comes from the language tag passed in.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.forLanguageTag(language))

    init {
        // A null list leaves the adapter empty until submitList is called.
        items?.let { submitList(it) }
    }

    interface TitoloClickListener {
        fun onTitoloClick(item: TitoloSelection)
    }

    interface PlaceholderListener {
        fun updatePlaceholderVisibility()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.titoliinscadenza_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val titolo = item.titolo
        // When there is no event date the text is set to null, and the view shows it empty.
        holder.date.text = titolo.eventDate?.format(dateFormat)
        holder.description.text = titolo.titleDescription
        holder.reason.text = titolo.reason
        // For example, an amount with division "EUR" shows the formatted amount followed by "
        // EUR". With no division, trim drops the trailing space. With no netAmount the text is
        // null.
        holder.amount.text = titolo.netAmount?.let { "${AppUiHelpers.formatAmountText(it)} ${titolo.division.orEmpty()}".trim() }
        // When the dossier is null, only the label and the colon remain.
        holder.dossier.text = "${columns.dossierLabel}: ${item.dossier.orEmpty()}"
        // The listener is set again on every bind so that a recycled holder opens its current row,
        // not an earlier one.
        holder.itemView.setOnClickListener { clickListener.onTitoloClick(TitoloSelection(item.dossier, titolo)) }
    }

    /**
     * This runs after every committed list, including the first, so the scroll reset happens
     * before the placeholder is updated.
     */
    override fun onCurrentListChanged(previousList: MutableList<TitoloItem>, currentList: MutableList<TitoloItem>) {
        helper.scrollToTop()
        placeholderListener.updatePlaceholderVisibility()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws if the inflated row layout lacks this id.
         */
        val date: TextView = view.findViewById(R.id.titolo_date)!!
        val description: TextView = view.findViewById(R.id.titolo_description)!!
        val reason: TextView = view.findViewById(R.id.titolo_reason)!!
        val amount: TextView = view.findViewById(R.id.titolo_amount)!!
        val dossier: TextView = view.findViewById(R.id.titolo_dossier)!!
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TitoloItem>() {
            // Identity is full equality, so a row whose fields change counts as one row removed
            // and another inserted.
            override fun areItemsTheSame(a: TitoloItem, b: TitoloItem) = a == b
            override fun areContentsTheSame(a: TitoloItem, b: TitoloItem) = a == b
        }
    }
}
