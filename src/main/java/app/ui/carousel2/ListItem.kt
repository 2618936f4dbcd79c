package app.ui.carousel2

/**
 * An item of the investments' carousel: an asset class of the position or a highlighted security,
 * with its value, its share or change in percent and its colour.
 */
data class ListItem(
    val title: CharSequence,
    val subtitle: CharSequence?,
    val amount: CharSequence,
    val percentage: CharSequence?,
    val color: String?,
)
