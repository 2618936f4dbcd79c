package app.core.main.ui.features.azionirapide.oneclick.adapter

import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import app.core.main.ui.features.azionirapide.QuickActionRow
import app.core.main.ui.features.azionirapide.QuickActionRowsAdapter

/** What a One-Click row asks of the screen: run it, its further action, or delete it. */
interface OnOneClickItemListener {
    fun onOneClickItemAction(item: AzioneRapidaItem, position: Int): Unit?
    fun onOneClickItemClick(item: AzioneRapidaItem, position: Int): Unit?
    fun onOneClickItemDelete(item: AzioneRapidaItem, _position: Int): Unit?
}

/** The One-Click operations: each row its alias ([aliasPlaceholder] when it has none) and function; a tap runs it, its button deletes it. */
class OneClickAdapter(private val listener: OnOneClickItemListener, private val aliasPlaceholder: CharSequence) :
    QuickActionRowsAdapter<AzioneRapidaItem>() {
    override fun onBindViewHolder(holder: QuickActionRow, position: Int) {
        val item = items[position]
        holder.title.text = item.data.alias ?: aliasPlaceholder
        holder.subtitle.text = item.data.codiceFunzione.orEmpty()
        holder.itemView.setOnClickListener { listener.onOneClickItemClick(item, holder.bindingAdapterPosition) }
        holder.delete.setOnClickListener { listener.onOneClickItemDelete(item, holder.bindingAdapterPosition) }
    }
}
