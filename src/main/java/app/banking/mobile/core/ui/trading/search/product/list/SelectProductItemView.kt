/*
 * A text chip for one product type. bind stores the item and a callback. A tap flips the item's
 * selected flag, repaints the chip, then passes the same item to the callback. selectThis and
 * unselect write to the shared item itself, so the caller sees the new state. bind must run before
 * the first tap, because the lateinit item throws otherwise.
 */
package app.banking.mobile.core.ui.trading.search.product.list

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import it.torralin.hb3.evmera.ui.trading.search.product.list.SelectProductItem

/** A product type of the search as a chip: filled with its colour when selected, outlined in it when not. */
class SelectProductItemView(context: Context) : AppCompatTextView(context) {

    lateinit var selectProductItem: SelectProductItem
        private set

    private var onClick: ((SelectProductItem) -> Unit)? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        // Converts 12 dp to pixels, e.g. 24 px at density 2.0, and truncates any fraction.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setOnClickListener {
            // The item's state changes before the callback runs, so the callback reads the new
            // selected value.
            if (selectProductItem.selected) unselect(selectProductItem.color) else selectThis()
            onClick?.invoke(selectProductItem)
        }
    }

    fun bind(item: SelectProductItem, onClickListener: (SelectProductItem) -> Unit) {
        selectProductItem = item
        onClick = onClickListener
        text = item.title
    }

    fun selectThis() {
        selectProductItem.selected = true
        setBackgroundColor(colorOf(selectProductItem.color))
        setTextColor(Color.WHITE)
    }

    fun unselect(color: Int?) {
        selectProductItem.selected = false
        setBackgroundColor(Color.TRANSPARENT)
        // colorOf treats a null or 0 colour as dark grey, so an item without a colour still shows
        // readable text.
        setTextColor(colorOf(color))
    }

    /** The item's colour is a colour resource. */
    private fun colorOf(color: Int?): Int =
        if (color == null || color == 0) Color.DKGRAY else ContextCompat.getColor(context, color)
}
