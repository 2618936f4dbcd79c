package app.ui.lastmovement

/** What LastMovementView shows: title, subtitle, the amount, its colour resource and the icon resource. */
data class LastMovementData(
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val amount: CharSequence? = null,
    val amountColor: Int? = null,
    val icon: Int? = null,
)
