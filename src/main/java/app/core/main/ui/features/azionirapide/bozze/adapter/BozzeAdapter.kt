package app.core.main.ui.features.azionirapide.bozze.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.main.ui.features.azionirapide.QuickActionRow
import app.ui.fragment.util.formatAmount
import base.mobile.app.domain.models.quickactions.Bozza2
import it.torralin.evmera.desio.brianza.R
import app.base.common.utils.dates.formatDate

/** What a tap on a draft's row asks of the screen: open the draft, or delete it. */
interface OnBozzaItemListener {
    fun onBozzaItemClick(item: Bozza2, _position: Int)
    fun onBozzaItemDelete(item: Bozza2, position: Int)
}

/** The drafts kept at the bank: each row its description, amount and date; a tap opens it, its button deletes it. */
class BozzeAdapter(private val listener: OnBozzaItemListener) : RecyclerView.Adapter<QuickActionRow>() {
    var items: List<Bozza2> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuickActionRow(LayoutInflater.from(parent.context).inflate(R.layout.item_azione_rapida, parent, false))

    override fun onBindViewHolder(holder: QuickActionRow, position: Int) {
        val item = items[position]
        holder.title.text = item.descrizione.orEmpty()
        holder.subtitle.text = listOfNotNull(item.importo?.formatAmount(), item.data?.formatDate()).joinToString("  ")
        holder.itemView.setOnClickListener { listener.onBozzaItemClick(item, holder.bindingAdapterPosition) }
        holder.delete.setOnClickListener { listener.onBozzaItemDelete(item, holder.bindingAdapterPosition) }
    }
}
