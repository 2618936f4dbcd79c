/*
 * Shows transaction rows and footer rows in a RecyclerView, mapping each sealed
 * TransactionsListItem to view type 0 (transaction card) or 1 (footer). Rows are read from the
 * items property, which updateItems replaces before redrawing; item count, view type and binding
 * all index that one list. Each bind resets title lines, description lines and expanded styling so
 * a recycled card keeps none of them. Details-button clicks report the row's TransactionItem
 * through itemClickListener. TransactionsDiffCallback gives ListAdapter its identity and content
 * rules.
 */
package app.transaction.items

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transaction.items.TransactionsAdapter.TransactionsListItem.Footer
import app.transaction.items.TransactionsAdapter.TransactionsListItem.TransactionItemRecyclerItem
import app.ui.binding.FooterItemBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ca.cards.support.toFormattedDoubleWithReplace
import it.torralin.evmera.desio.brianza.R

class TransactionsAdapter(
    var items: List<TransactionsListItem> = listOf(),
    var itemClickListener: ((TransactionItem) -> Unit)? = null,
    var positionClickListener: ((Int) -> Unit)? = null,
    var detailsText: CharSequence,
) :
    ListAdapter<TransactionsAdapter.TransactionsListItem, RecyclerView.ViewHolder>(TransactionsDiffCallback()) {

    /** The form the card account's screen gives it: no rows yet, the row and position listeners, the details' label. */
    constructor(
        itemListener: ((TransactionItem) -> Unit)?,
        positionClickListener: ((Int) -> Unit)?,
        labelFiltraMovimentiDetailButton: CharSequence,
    ) : this(listOf(), itemListener, positionClickListener, labelFiltraMovimentiDetailButton)

    /**
     * Replaces the list outright and redraws every row; no diffing happens on this path.
     */
    fun updateItems(items: List<TransactionsListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                val expandedView = TransactionItemExpandedView(parent.context)
                TransactionViewHolder(expandedView, detailsText).apply {
                    expandedView.setOnDetailsClickListener {
                        // The row is looked up at click time through bindingAdapterPosition, so a
                        // recycled holder reports the item it shows now; non-transaction rows
                        // produce no callback.
                        when (val item = items[bindingAdapterPosition]) {
                            is TransactionItemRecyclerItem -> {
                                itemClickListener?.invoke(item.transactionItem)
                            }
                            else -> {
                                // No callback needed
                            }
                        }
                    }
                }
            }
            1 -> {
                val binding = FooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(binding)
            }
            else -> {
                // getItemViewType yields only 0 or 1, so this is reached only if the two mappings
                // disagree.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is TransactionViewHolder -> {
                val item = (items[position] as TransactionItemRecyclerItem).transactionItem
                holder.expandedView.binding.apply {
                    transactionAmount.text = item.total

                    fun getRateColor(rate: Double?) = when {
                        rate == null -> R.color.neutralAmount
                        rate > 0 -> R.color.positiveAmount
                        rate < 0 -> R.color.negativeAmount
                        else -> R.color.neutralAmount
                    }

                    // Only the sign of the total matters: the regex keeps digits and minus signs.
                    // For "-12,50 €" it leaves "-1250"; a negative parsed value gives signum -1
                    // and the negative colour, while a null anywhere in the chain gives 0 and the
                    // neutral colour.
                    val sign = item.total
                        ?.toString()
                        ?.replace("[^\\d-]".toRegex(), "")
                        ?.let { it.toFormattedDoubleWithReplace() }
                        ?.let { Math.signum(it).toInt() }
                        ?: 0
                    transactionAmount.setTextColor(androidx.core.content.ContextCompat.getColor(holder.expandedView.context, getRateColor(sign.toDouble())))

                    item.iconResId?.let {
                        root.context.resources.getDrawable(it, null)?.let { drawable ->
                            transactionIcon.setImageDrawable(drawable)
                        }
                    }

                    transactionTitle.apply {
                        text = item.title
                        // Both branches set maxLines and ellipsize so a recycled holder does not
                        // keep the previous row's title style.
                        if (item.titleSingleLine) {
                            maxLines = 1
                            ellipsize = TextUtils.TruncateAt.END
                        } else {
                            maxLines = Int.MAX_VALUE
                            ellipsize = null
                        }
                    }

                    moreDetailsButton.setVisibility(if (item.showDetButton) View.VISIBLE else View.GONE)
                    transactionSubtitle.text = item.accountingDate
                    // The label comes from the holder, fixed when it was created from the
                    // adapter's detailsText; changing detailsText later affects only holders
                    // created afterwards.
                    moreDetailsButton.text = holder.detailsText

                    // Construire la vue de la description (informations additionnelles)
                    descriptionContainer.removeAllViews()
                    // The container is cleared just above because holders are recycled, otherwise
                    // earlier rows' lines would stack up. One styled TextView with a size8 bottom
                    // margin is added per string; a null list leaves it empty.
                    item.additionalInfo?.forEach { info ->
                        val view = TextView(holder.expandedView.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                bottomMargin = resources.getDimension(R.dimen.size8).toInt()
                            }
                            androidx.core.widget.TextViewCompat.setTextAppearance(this, R.style.TransactionDescriptionTextAppearance)
                            text = info
                        }
                        descriptionContainer.addView(view)
                    }

                    subItem.apply {
                        // Expanded rows show the sub-item with a card background and elevation;
                        // collapsed rows hide it and clear both, so recycled holders lose any
                        // expanded styling.
                        if (item.expanded) {
                            visibility = View.VISIBLE
                            relativeContainer.apply {
                                background = root.context.resources.getDrawable(R.drawable.transaction_item_expaned_background, null)
                                elevation = context.resources.getDimension(R.dimen.size2)
                            }
                        } else {
                            visibility = View.GONE
                            relativeContainer.apply {
                                background = null
                                elevation = 0f
                            }
                        }
                    }
                    // A new listener is attached on each bind so it holds this holder and this
                    // row's item.
                    holder.expandedView.binding.relativeContainer.setOnClickListener(
                        TransactionItemExpandListener(holder, item),
                    )
                }
            }
            is FooterViewHolder -> {
                val item = (items[position] as Footer)
                holder.binding.footerTitle.text = item.title
            }
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is Footer -> 1
            is TransactionItemRecyclerItem -> 0
        }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The itemView is the binding root, not expandedView; the holder keeps expandedView to reach
     * its binding and context.
     */
    inner class TransactionViewHolder(var expandedView: TransactionItemExpandedView, var detailsText: CharSequence) :
        RecyclerView.ViewHolder(expandedView.binding.root)

    inner class FooterViewHolder(val binding: FooterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * getKey is the row identity for the diff callback: the transaction id for transaction rows
     * and the title for footers, so two footers with the same title share a key.
     */
    sealed class TransactionsListItem {
        abstract fun getKey(): String

        data class TransactionItemRecyclerItem(
            val transactionItem: TransactionItem,
        ) : TransactionsListItem() {
            override fun getKey() = itemKey

            private val itemKey: String = transactionItem.id
        }

        data class Footer(
            val title: String,
        ) : TransactionsListItem() {
            override fun getKey() = key

            private val key: String = title
        }
    }

    class TransactionsDiffCallback : DiffUtil.ItemCallback<TransactionsListItem>() {
        override fun areContentsTheSame(
            oldItem: TransactionsListItem,
            newItem: TransactionsListItem,
        ): Boolean {
            // Relies on data class equality, which for transaction rows uses TransactionItem's own
            // equals.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: TransactionsListItem,
            newItem: TransactionsListItem,
        ): Boolean {
            // Transaction rows match only if key, title, total, accounting date and expanded flag
            // all agree and the old total is non-null, so toggling expanded or a null total makes
            // DiffUtil treat the row as removed and re-inserted. Other pairs compare keys alone.
            val result = when {
                oldItem is TransactionItemRecyclerItem && newItem is TransactionItemRecyclerItem ->
                    (oldItem.getKey() == newItem.getKey())
                        && oldItem.transactionItem.title == newItem.transactionItem.title
                        && oldItem.transactionItem.total != null
                        && oldItem.transactionItem.total == newItem.transactionItem.total
                        && oldItem.transactionItem.accountingDate == newItem.transactionItem.accountingDate
                        && oldItem.transactionItem.expanded == newItem.transactionItem.expanded
                else -> oldItem.getKey() == newItem.getKey()
            }
            return result
        }
    }
}
