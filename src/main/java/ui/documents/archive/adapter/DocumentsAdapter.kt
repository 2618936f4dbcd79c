/*
 * Backs the archive list with a RecyclerView adapter over a sealed Item type. There is one row per
 * document, plus an optional footer text row, and both use the same holder layout. AsyncListDiffer
 * diffs each submitted list off the main thread. Counting and binding read differ.currentList, so
 * new lists must be submitted through differ. The two label prefixes are plain mutable fields read
 * at bind time, so a change reaches only rows bound afterwards.
 */
package ui.documents.archive.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.documents.dto.Communication
import it.torralin.evmera.desio.brianza.R
import java.text.SimpleDateFormat
import java.util.Locale

/** A document of the archive tapped in its list. */
interface DocumentItemClickListener {
    fun onItemClicked(item: Communication)
}

/** The archive's list: a row a document (date, description, type), then the footer. */
class DocumentsAdapter(private val listener: DocumentItemClickListener) : RecyclerView.Adapter<DocumentsAdapter.Holder>() {

    /**
     * Item is sealed, so the when in onBindViewHolder covers both kinds without an else branch.
     */
    sealed class Item {
        data class DocumentItem(val communication: Communication) : Item()
        data class DocumentFooterItem(val text: String) : Item()
    }

    /** The prefixes of a row's type and account. */
    var tipologiaLabel: String = ""
    var rapportoLabel: String = ""

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Item>() {
        // Identity and content are both full equality. A document whose Communication is no longer
        // equal therefore counts as a removed row plus an inserted row, not as a changed row.
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    })

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // Both views must exist in item_archive_document; if either is missing, creating the
        // holder throws NullPointerException.
        val title: TextView = view.findViewById(R.id.document_title)!!
        val detail: TextView = view.findViewById(R.id.document_detail)!!
    }

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_archive_document, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = differ.currentList[position]) {
            is Item.DocumentItem -> with(item.communication) {
                holder.title.text = description
                // Visibility is set in both branches because holders are recycled between footer
                // rows and document rows.
                holder.detail.visibility = View.VISIBLE
                // Null parts are dropped together with their separators. With no category, the
                // text is the date, " · ", then rapportoLabel, ": " and the number. With all three
                // null, the text is empty.
                holder.detail.text = listOfNotNull(
                    referenceDate?.let { SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(it) },
                    categoryCodeTranslated?.let { tipologiaLabel + it },
                    reportNumber?.let { "$rapportoLabel: $it" }
                ).joinToString(" · ")
                // The listener captures this Communication at bind time, so a rebound holder
                // reports its new document.
                holder.itemView.setOnClickListener { listener.onItemClicked(this) }
            }
            is Item.DocumentFooterItem -> {
                holder.title.text = item.text
                holder.detail.visibility = View.GONE
                // The click listener is cleared so that a holder reused as the footer does not
                // keep a document's click.
                holder.itemView.setOnClickListener(null)
            }
        }
    }
}
