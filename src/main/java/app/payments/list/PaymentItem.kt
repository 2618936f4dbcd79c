package app.payments.list

import androidx.annotation.ColorRes

/**
 * A row of the payments history: [title] the booking date, [subtitle] the signed amount, the type's label
 * ([accessoryLabel]), the state and its label, the menu icon's key, the amount's colour, whether it can be
 * repeated. The list's adapter reads some of them under its own names.
 */
data class PaymentItem(
    val id: String?,
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val accessoryLabel: CharSequence?,
    val state: String?,
    val accessoryValue: String?,
    val icon: String?,
    val amountColor: Int,
    val canRepeatPayment: Boolean,
) {
    /** The same row as the quick actions' recent payments name its parts. */
    constructor(
        id: String?, date: String?, amount: CharSequence?, type: CharSequence, state: String?, tag: String?,
        @ColorRes colorState: Int, paymentIcon: String?, repeatable: Boolean,
    ) : this(id, date, amount, type, state, tag, paymentIcon, colorState, repeatable)

    val amount get() = subtitle
    val status get() = state
    val iconName get() = icon
    val date get() = accessoryValue

    /** A payment still to be executed (authorised, not yet paid) can be deleted. */
    val isDeletable get() = state == "autorizzato"
}

typealias PaymentListItem = PaymentsListAdapter.PaymentListItem

typealias OnPaymentActionListener = PaymentsListAdapter.OnPaymentActionListener

typealias PaymentAction = PaymentsListAdapter.PaymentAction
