/*
 * Feeds a RecyclerView with payment rows and footer rows from one list of PaymentListItem values,
 * which PaymentItemDiffCallback diffs. onCreateViewHolder builds a PaymentsItemView for each
 * payment row. It gives the row's footer bar one of two handler classes, chosen by repeatFirst,
 * and these turn button taps into PaymentAction values for the listener. onBindViewHolder fills
 * the row from its PaymentItem, tints the icon by status and may swap the repeat and delete icons
 * once per holder. The repeatFirst and showActions flags, with each item's isDeletable, decide
 * which footer buttons are visible.
 */
package app.payments.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FooterItemBinding
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.PaymentFooterActionsView
import java.util.Locale

/**
 * Each PaymentViewHolder gets the three texts, used as the details button title, status prefix and
 * subtitle prefix. A null listener makes every footer tap do nothing.
 */
class PaymentsListAdapter(
    private var listener: OnPaymentActionListener?,
    private val detailsText: CharSequence,
    private val statoText: CharSequence,
    private val subtitleText: CharSequence,
    private val repeatFirst: Boolean,
    private val showActions: Boolean
) : ListAdapter<PaymentsListAdapter.PaymentListItem, RecyclerView.ViewHolder>(PaymentsListAdapter.PaymentItemDiffCallback()) {

    /** The quick actions' recent payments: the repeat action first, shown when [noShowReadyOptions]. */
    constructor(
        adapterListener: OnPaymentActionListener?, detailTitle: CharSequence, statusTitle: CharSequence,
        dateTitle: CharSequence, noShowReadyOptions: Boolean
    ) : this(adapterListener, detailTitle, statusTitle, dateTitle, true, noShowReadyOptions)

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }

    /**
     * The when is exhaustive over the sealed PaymentListItem, so each entry maps to exactly one
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is PaymentListItem.PaymentsItemRecyclerItem -> TYPE_ITEM
            is PaymentListItem.Footer -> TYPE_FOOTER
        }
    }

    sealed class PaymentListItem {
        abstract fun getHashKey(): Long?
        data class PaymentsItemRecyclerItem(val paymentsItem: app.payments.list.PaymentItem) : PaymentListItem() {
            // A payment without an id gives a null key, so two payments without ids count as the
            // same item.
            private val idHash = paymentsItem.id?.hashCode()?.toLong()
            override fun getHashKey(): Long? = idHash
        }
        data class Footer(val title: String) : PaymentListItem() {
            /**
             * The key is the title's String hash widened to Long, so two footers with equal titles
             * are one item.
             */
            private val titleHash = title.hashCode().toLong()
            override fun getHashKey(): Long? = titleHash
        }
    }

    class PaymentItemDiffCallback : DiffUtil.ItemCallback<PaymentListItem>() {
        /**
         * For two payment rows only the fields listed here are compared, so a change in date or
         * isDeletable alone does not rebind the row. A null old amount makes the result false, so
         * that row is always rebound. Titles are compared as plain strings. Any other pair falls
         * back to the hash keys.
         */
        override fun areContentsTheSame(oldItem: PaymentListItem, newItem: PaymentListItem): Boolean {
            return if (oldItem is PaymentListItem.PaymentsItemRecyclerItem && newItem is PaymentListItem.PaymentsItemRecyclerItem) {
                oldItem.paymentsItem.id == newItem.paymentsItem.id &&
                        oldItem.paymentsItem.title?.toString() == newItem.paymentsItem.title?.toString() &&
                        oldItem.paymentsItem.amount != null &&
                        oldItem.paymentsItem.amount == newItem.paymentsItem.amount &&
                        oldItem.paymentsItem.subtitle == newItem.paymentsItem.subtitle &&
                        oldItem.paymentsItem.status == newItem.paymentsItem.status &&
                        oldItem.paymentsItem.iconName == newItem.paymentsItem.iconName
            } else oldItem.getHashKey() == newItem.getHashKey()
        }

        /**
         * Identity is the hash key alone, and DiffUtil consults areContentsTheSame only when this
         * returns true.
         */
        override fun areItemsTheSame(oldItem: PaymentListItem, newItem: PaymentListItem): Boolean =
            oldItem.getHashKey() == newItem.getHashKey()
    }

    inner class FooterViewHolder(val binding: FooterItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The holder keeps the adapter's three texts, and onBindViewHolder reads them from here.
     */
    class PaymentViewHolder(
        val view: PaymentsItemView,
        val detailsText : CharSequence,
        val statoText: CharSequence,
        val subtitleText: CharSequence
    ) :
        RecyclerView.ViewHolder(view.binding.root) {
        /**
         * Set once this holder's repeat and delete icons have been exchanged. Holders are
         * recycled, so without the flag each rebind would swap the icons back again.
         */
        var iconsSwapped = false
    }

    /**
     * Used when repeatFirst is true. Each tap reads the listener at click time and drops the tap
     * if it is null. It then casts the item at bindingAdapterPosition to a payment row. Taps map
     * as follows: details sends RepeatAction, close sends ViewDetailsAction, create new sends
     * CancelAction, options sends DeleteAction and repeat sends ShareAction.
     */
    class PaymentActionsHandler(
        private val holder: PaymentViewHolder,
        private val adapter: PaymentsListAdapter

    ) : PaymentFooterActionsView.ActionsHandler {
        override fun onDetailsClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.RepeatAction)
        }

        override fun onCloseClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.ViewDetailsAction)
        }

        override fun onCreateNewClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.CancelAction)
        }

        override fun onOptionsClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.DeleteAction)
        }

        override fun onRepeatClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.ShareAction)
        }
    }

    /**
     * Used when repeatFirst is false. It differs from PaymentActionsHandler only in that details
     * sends ViewDetailsAction and close sends RepeatAction.
     */
    class PaymentActionsHandlerSwapped(
        private val holder: PaymentViewHolder,
        private val adapter: PaymentsListAdapter
    ) : PaymentFooterActionsView.ActionsHandler {
        override fun onDetailsClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.ViewDetailsAction)
        }

        override fun onCloseClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.RepeatAction)
        }

        override fun onCreateNewClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.CancelAction)
        }

        override fun onOptionsClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.DeleteAction)
        }

        override fun onRepeatClick() {
            val listener = adapter.listener ?: return
            val item = adapter.getItem(holder.bindingAdapterPosition) as PaymentListItem.PaymentsItemRecyclerItem
            listener.onPaymentAction(item.paymentsItem, PaymentAction.ShareAction)
        }
    }

    /**
     * Receives the tapped row's PaymentItem and the action chosen by the holder's handler.
     */
    interface OnPaymentActionListener {
        fun onPaymentAction(item: PaymentItem, action: PaymentAction)
    }

    sealed class PaymentAction {
        object ViewDetailsAction: PaymentAction()
        object ShareAction: PaymentAction()
        object CancelAction: PaymentAction()
        object RepeatAction: PaymentAction()
        object DeleteAction: PaymentAction()
    }

    /**
     * Each branch casts the item at position, relying on getItemViewType having created the
     * matching holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentViewHolder -> {
                val item = getItem(position) as PaymentListItem.PaymentsItemRecyclerItem
                val operation = item.paymentsItem

                // "PAGATO" or "AUTORIZZATO" give statusGreen and "REVOCATO" gives statusRed.
                // Anything else, null included, gives placeHolderIcon. The amount text uses the
                // item's own amountColor instead.
                val operationAmountColor = when(operation.status) {
                    "PAGATO", "AUTORIZZATO" -> R.color.statusGreen
                    "REVOCATO" -> R.color.statusRed
                    else -> R.color.placeHolderIcon
                }

                // Inside apply, bare names such as amount, date, title and isDeletable read the
                // PaymentItem's properties.
                operation.apply {
                    val details = holder.detailsText
                    val status = holder.statoText
                    val subtitlePrefix = holder.subtitleText
                    holder.view.binding.operationAmount.text = amount
                    holder.view.binding.operationAmount.setTextColor(ContextCompat.getColor(holder.view.context, amountColor))

                    // When iconName is null or no drawable comes back, the recycled view keeps the
                    // icon it showed before.
                    iconName?.let {
                        AppUiHelpers.resolveMenuIcon(it, holder.view.context, R.drawable.ic_menu_la_mia_situazione)?.let {
                            holder.view.binding.operationIcon.setImageDrawable(it)
                        }
                    }
                    val tintColor = ColorStateList.valueOf(ContextCompat.getColor(holder.view.context, operationAmountColor)).defaultColor
                    // A null date becomes empty. Otherwise the date is lowercased and then its
                    // first letter uppercased, so "IERI" becomes "Ieri" and follows the status
                    // prefix after a space.
                    val dateStr = date?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault()).orEmpty()
                    holder.view.binding.statusText.text = "$status $dateStr"

                    // SRC_ATOP tints only the opaque pixels of the icon and of its background with
                    // the status colour.
                    holder.view.binding.operationIcon.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tintColor, BlendModeCompat.SRC_ATOP)
                    )
                    holder.view.binding.operationIcon.background.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(tintColor, BlendModeCompat.SRC_ATOP)
                    )

                    holder.view.binding.operationTitle.text = title
                    // Prefix and subtitle are joined with no separator, so any spacing must come
                    // from subtitleText.
                    holder.view.binding.operationSubtitle.text = "$subtitlePrefix$subtitle"

                    holder.view.binding.bottomActionBar.setDetailButtonTitle(details)
                    // Runs only when repeatFirst is set, and only on a holder's first bind. All
                    // holders share the adapter's repeatFirst, so a swapped holder stays swapped.
                    run { // swap the repeat and delete icons
                        if (repeatFirst && !holder.iconsSwapped) {

                                val copyIcon = holder.view.binding.bottomActionBar.binding.paymentFooterActionsViewRepeat.drawable
                                holder.view.binding.bottomActionBar.binding.paymentFooterActionsViewRepeat.setImageDrawable(
                                    holder.view.binding.bottomActionBar.binding.paymentFooterActionsViewDelete.drawable)
                                holder.view.binding.bottomActionBar.binding.paymentFooterActionsViewDelete.setImageDrawable(
                                    copyIcon)
                                holder.iconsSwapped = true

                        }

                    }
                    // With repeatFirst, the repeat button follows showActions and the delete
                    // button follows isDeletable. Without it the roles reverse. For example,
                    // repeatFirst with showActions false and isDeletable true shows delete and
                    // hides repeat.
                    val firstItem = if (repeatFirst) holder.view.binding.bottomActionBar.binding.paymentFooterActionsViewRepeat else holder.view.binding.bottomActionBar.binding.paymentFooterActionsViewDelete
                    firstItem.visibility = if (showActions) View.VISIBLE else View.GONE

                    val secondItem = if (repeatFirst) holder.view.binding.bottomActionBar.binding.paymentFooterActionsViewDelete else holder.view.binding.bottomActionBar.binding.paymentFooterActionsViewRepeat
                    secondItem.visibility = if (isDeletable) View.VISIBLE else View.GONE
                }

            }
            is FooterViewHolder -> {
                val footer = getItem(position) as PaymentListItem.Footer
                holder.binding.footerTitle.text = footer.title
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_ITEM -> {
                // The default attachToParent false leaves the view unattached, and the holder's
                // itemView is the inflated binding root.
                val view = PaymentsItemView(parent.context)
                val holder = PaymentViewHolder(view, detailsText, statoText, subtitleText)
                // The handler stays with the holder for its whole life, which matches repeatFirst
                // being fixed at construction.
                val handler = if (repeatFirst) PaymentActionsHandler(holder, this) else PaymentActionsHandlerSwapped(holder, this)
                holder.view.setFooterActionClickListener(handler)
                holder
            }
            TYPE_FOOTER -> {
                val view = FooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(view)
            }
            else -> {
                // Reached only for a viewType other than TYPE_ITEM and TYPE_FOOTER.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }


    }
}
