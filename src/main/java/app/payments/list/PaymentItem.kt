package app.payments.list

import androidx.annotation.ColorRes

/**
 * A payment as a row of the payments lists: its id, date, amount and type, its state and the state's
 * label ([tag]), the amount's colour, the menu icon of its function and whether it can be repeated. The
 * list's row (PaymentsListAdapter) names them by what it shows.
 */
data class PaymentItem(
    val id: String?,
    val date: String?,
    val amount: CharSequence?,
    val type: CharSequence,
    val state: String?,
    val tag: String?,
    @ColorRes val colorState: Int,
    val paymentIcon: String?,
    val repeatable: Boolean,
) {
    val title: CharSequence get() = type
    val subtitle: CharSequence? get() = tag
    val status: String? get() = state
    val iconName: String? get() = paymentIcon
    @get:ColorRes val amountColor: Int get() = colorState
    val isDeletable: Boolean get() = false
}
