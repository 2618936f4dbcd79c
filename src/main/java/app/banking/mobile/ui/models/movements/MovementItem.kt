package app.banking.mobile.ui.models.movements

/** One row of a movements list: date, signed amount, description, the amount's colour resource and the icon. */
data class MovementItem(
    val id: String? = null,
    val date: String? = null,
    val amount: CharSequence? = null,
    val detail: String? = null,
    val amountColor: Int? = null,
    val icon: Int? = null,
) {
    // The names the movement's detail reads them by.
    val amountText: CharSequence? get() = amount
    val dateText: String? get() = date
    val descriptionText: String? get() = detail
    val colorRes: Int? get() = amountColor
    val iconRes: Int? get() = icon
}
