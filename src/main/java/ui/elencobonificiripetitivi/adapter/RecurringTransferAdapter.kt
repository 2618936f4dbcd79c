/*
 * Fills a RecyclerView with recurring transfers, binding each row into a BelveRaItemView.
 * Submitted lists are diffed by ListAdapter using ITEM_CALLBACK. When a diff is applied,
 * onCurrentListChanged copies the new list into items, which then drives binding, the item count
 * and the lookup on click. Each created view gets the language and translations once, plus a
 * footer listener tied to its holder, so footer taps are reported to the ItemActionListener as an
 * ItemAction.
 */
package ui.elencobonificiripetitivi.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.torralin.hb3.evmera.ui.common.UIBelveRa
import it.torralin.hb3.evmera.ui.common.*
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.paymentReason
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.taxData
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.list.BelveRaItemView

class RecurringTransferAdapter(
    private var translations: TranslationSet,
    private var items: List<UIBelveRa> = emptyList(),
    private var itemActionListener: ItemActionListener? = null,
    private var listUpdateListener: ListUpdateListener? = null,
    private var onItemCountChanged: ((Int) -> Unit)? = null,
    private var currentLanguage: String,
    private val recyclerSwipeCallback: Any? = null,
) : ListAdapter<UIBelveRa, RecurringTransferAdapter.RecurringTransferViewHolder>(ITEM_CALLBACK) {

    companion object {
        /**
         * Rows are matched by bonificoId alone, so two entries with the same id are treated as one
         * row moving or changing.
         */
        val ITEM_CALLBACK = object : DiffUtil.ItemCallback<UIBelveRa>() {

            // Controlla sugli oggetti (item) se sono uguali
            override fun areItemsTheSame(oldItem: UIBelveRa, newItem: UIBelveRa): Boolean {

                return oldItem.bonificoId == newItem.bonificoId
            }

            // Controlla sui campi se sono uguali
            override fun areContentsTheSame(
                oldItem: UIBelveRa,
                newItem: UIBelveRa
            ): Boolean {
                // Only these four fields decide whether a matched row is rebound, so a change in
                // any other field leaves the row showing old content. Because of the safe calls, a
                // null ordinante and one with a null debitAccount compare as equal.
                return (oldItem.bonificoId == newItem.bonificoId
                        && oldItem.disposizione.paymentReason == newItem.disposizione.paymentReason
                        && oldItem.ordinante?.debitAccount == newItem.ordinante?.debitAccount
                        && oldItem.disposizione.taxData == newItem.disposizione.taxData)
            }
        }
    }

    interface ListUpdateListener {
        fun onListUpdated()
    }

    interface ItemActionListener {
        fun onItemAction(ripetitivo: UIBelveRa, action: ItemAction)
    }

    sealed class ItemAction {
        object DetailsAction : ItemAction()
        object DeleteAction : ItemAction()
        object ShareAction : ItemAction()
        object EditAction : ItemAction()
        object CancelAction : ItemAction()
        object RepeatAction : ItemAction()
        object ConfirmAction : ItemAction()
    }

    /**
     * The row's itemView is the binding root of the BelveRaItemView, and the view object is kept
     * so onBindViewHolder can call bind on it.
     */
    class RecurringTransferViewHolder(val view: BelveRaItemView): RecyclerView.ViewHolder(view.binding.root)

    override fun onBindViewHolder(
        holder: RecurringTransferViewHolder,
        position: Int
    ) {
        /**
         * Reads from items rather than getItem, which relies on onCurrentListChanged keeping items
         * in step with the current list.
         */
        val ripetitivo = items[position]
        holder.view.bind(ripetitivo)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecurringTransferViewHolder {
        val ctx: Context = parent.context
        val bonificoView      = BelveRaItemView(ctx)
        // Language and translations are copied into each view only when it is created, not on
        // every bind.
        val holder  = RecurringTransferViewHolder(bonificoView)

        //lingua corrente
        bonificoView.currentLanguage    = currentLanguage

        //dizionario UI
        bonificoView.translations = translations

        // Link to holder/view
        bonificoView.setFooterActionClickListener(FooterActionClickListener(holder, this))
        return holder
    }

    override fun onCurrentListChanged(
        previousList: MutableList<UIBelveRa>,
        currentList: MutableList<UIBelveRa>
    ) {
        // items is replaced before the listeners run, so they see the new list and its size.
        items = currentList
        listUpdateListener?.onListUpdated()
        onItemCountChanged?.invoke(currentList.size)
    }

    /**
     * Keeps the holder, not an item, so each tap resolves the row bound at that moment. With
     * getOrNull, a tap while adapterPosition is NO_POSITION (-1), for example during a removal,
     * finds no item and sends no action.
     */
    class FooterActionClickListener(val holder: RecurringTransferViewHolder, val adapter: RecurringTransferAdapter) : BelveRaItemView.OnFooterActionClickedListener {

        override fun onEliminaTextClicked() {
            adapter.items.getOrNull(holder.adapterPosition)?.let { adapter.itemActionListener?.onItemAction(it, ItemAction.DeleteAction) }
        }

        override fun onShareTextClicked() {
            adapter.items.getOrNull(holder.adapterPosition)?.let { adapter.itemActionListener?.onItemAction(it, ItemAction.ShareAction) }
        }

        override fun onDettaglioClicked() {
            adapter.items.getOrNull(holder.adapterPosition)?.let { adapter.itemActionListener?.onItemAction(it, ItemAction.DetailsAction) }
        }

        override fun onCancelTextClicked() {
            adapter.items.getOrNull(holder.adapterPosition)?.let { adapter.itemActionListener?.onItemAction(it, ItemAction.CancelAction) }
        }

        override fun onEditTextClicked() {
            adapter.items.getOrNull(holder.adapterPosition)?.let { adapter.itemActionListener?.onItemAction(it, ItemAction.EditAction) }
        }

        override fun onRepeatTextClicked() {
            adapter.items.getOrNull(holder.adapterPosition)?.let { adapter.itemActionListener?.onItemAction(it, ItemAction.RepeatAction) }
        }

        override fun onConfirmTextClicked() {
            adapter.items.getOrNull(holder.adapterPosition)?.let { adapter.itemActionListener?.onItemAction(it, ItemAction.ConfirmAction) }
        }
    }

    /**
     * Counts items, so the count changes only after onCurrentListChanged applies a new list.
     */
    override fun getItemCount(): Int = items.size

}
