package app.banking.mobile.ui.views.book

/** A level of the book: the bids' orders, price and quantity, then the asks' quantity, price and orders. */
data class BookItem(
    val denariCount: CharSequence,
    val denariValue: CharSequence,
    val denariVolume: CharSequence,
    val letterVolume: CharSequence,
    val letterValue: CharSequence,
    val letterCount: CharSequence,
)

/** Told of a level tapped in the book. */
interface BookItemListener {
    fun onItemSelected(item: BookItem)
    fun onItemRemoved(item: BookItem)
}
