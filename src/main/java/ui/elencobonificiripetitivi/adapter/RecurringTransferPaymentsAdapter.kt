/*
 * Lists the paid instalments of a recurring transfer, each drawn by a PaymentItemView built in
 * code. The header labels and the language are pushed into a view once, when it is created. Each
 * bind sets the UIBonifico and fills the title, subtitle, amount and button text. submitList
 * replaces the whole list without diffing, then passes the new size to the RecyclerBinder and
 * finally calls the ListChangeListener.
 */
package ui.elencobonificiripetitivi.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.base.screens.fragments.RecyclerBinder
import app.data.repositories.formatDate
import app.modules.banking.mobile.formatting.formatLocalAmount
import it.torralin.hb3.evmera.ui.common.UIBonifico

/** The labels of a paid instalment's row: the transfer, the operation, the detail button. */
data class ItemHeader(val title: CharSequence, val operation: CharSequence, val detailButton: CharSequence)

/** The paid instalments of a recurring transfer, one [PaymentItemView] each: payee, date, amount, detail. */
class RecurringTransferPaymentsAdapter(
    private val header: ItemHeader,
    private val itemClick: ItemClickListener,
    private val listChanged: ListChangeListener,
    private val itemsBinder: RecyclerBinder,
    private val currentLanguage: String
) : RecyclerView.Adapter<RecurringTransferPaymentsAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(item: UIBonifico)
    }

    interface ListChangeListener {
        fun onListChanged()
    }

    /**
     * The holder keeps the PaymentItemView itself, so bind can reach both its binding and its
     * bonifico property.
     */
    class ViewHolder(val view: PaymentItemView) : RecyclerView.ViewHolder(view.binding.root)

    private var items: List<UIBonifico> = emptyList()

    fun submitList(list: List<UIBonifico>) {
        items = list
        /**
         * The list is stored before notifying, because the redraw reads items for its counts and
         * binds.
         */
        notifyDataSetChanged()
        itemsBinder.bind(list.size)
        listChanged.onListChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = PaymentItemView(parent.context)
        // Header and language are set per view here, not per bind. They come from constructor
        // vals, so they stay fixed for the adapter's lifetime.
        view.translations = header
        view.currentLanguage = currentLanguage
        // The UIBonifico the view passes on a detail tap is forwarded unchanged to itemClick.
        view.setDettaglioClickedListener { itemClick.onItemClick(it) }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.view.bonifico = item
        holder.view.binding.apply {
            // trim() drops the trailing space when the payee is null. For example, a title of
            // "Transfer" with no name gives "Transfer", not "Transfer ".
            operationTitle.text = "${header.title} ${item.beneficiaryName ?: ""}".trim()
            // The same trim applies when executionDate is null, leaving only the operation label.
            operationSubtitle.text = "${header.operation} ${item.executionDate?.formatDate() ?: ""}".trim()
            operationAmount.text = item.amount.formatLocalAmount(16, 2, currentLanguage)
            operationDettaglio.text = header.detailButton
        }
    }
}
