package app.core.main.ui.features.azionirapide.bozze.adapter

import app.core.main.ui.features.azionirapide.QuickActionRow
import app.core.main.ui.features.azionirapide.QuickActionRowsAdapter
import app.ui.fragment.util.formatAmount
import base.mobile.app.domain.models.quickactions.BozzaAzioniRapide
import app.base.common.utils.dates.formatDate

/** What a tap on a draft's row asks of the screen: open the draft, or delete it. */
interface OnBozzaItemListener {
    fun onBozzaItemClick(item: BozzaAzioniRapide, _position: Int)
    fun onBozzaItemDelete(item: BozzaAzioniRapide, position: Int)
}

/** The drafts kept at the bank: each row its description, amount and date; a tap opens it, its button deletes it. */
class BozzeAdapter(private val listener: OnBozzaItemListener) : QuickActionRowsAdapter<BozzaAzioniRapide>() {
    override fun onBindViewHolder(holder: QuickActionRow, position: Int) {
        val item = items[position]
        holder.title.text = item.descrizione.orEmpty()
        holder.subtitle.text = listOfNotNull(item.importo?.formatAmount(), item.data?.formatDate()).joinToString("  ")
        holder.itemView.setOnClickListener { listener.onBozzaItemClick(item, holder.bindingAdapterPosition) }
        holder.delete.setOnClickListener { listener.onBozzaItemDelete(item, holder.bindingAdapterPosition) }
    }
}
