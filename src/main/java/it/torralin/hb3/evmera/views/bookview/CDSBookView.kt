/*
 * Builds an order book table in code, stacking four parts vertically: a two-cell row for the
 * sides, a six-cell header, a container of level rows and a progress bar. setHeaderTitles fills
 * the first two rows by position. setItems rebuilds the level rows and hides the spinner. A tap on
 * a level goes to whatever listener is set at the moment of the tap.
 */
package it.torralin.hb3.evmera.views.bookview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.banking.mobile.ui.views.book.BookItem
import app.banking.mobile.ui.views.book.BookItemListener

/**
 * A security's book: the bids' and asks' titles, the columns' titles, then a row a level (orders, quantity and
 * price of the bids, price, quantity and orders of the asks); a spinner while it loads.
 */
class CDSBookView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Declared above init, which adds them to the layout; properties and init blocks run in
     * textual order, so these must stay above it.
     */
    private val sides = row(2)
    private val header = row(6)
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }
    private val progress = ProgressBar(context)
    private var listener: BookItemListener? = null

    init {
        orientation = VERTICAL
        addView(sides)
        addView(header)
        addView(rows)
        addView(progress)
    }

    /**
     * Each cell has zero width and weight 1, so the columns share the row's width equally; cells
     * beyond the given texts stay empty.
     */
    private fun row(columns: Int, texts: List<CharSequence> = emptyList()) = LinearLayout(context).apply {
        orientation = HORIZONTAL
        repeat(columns) { i ->
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = texts.getOrNull(i)
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /**
     * The spinner is removed from layout when hidden, rather than just made invisible.
     */
    fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setHeaderTitles(
        bidCount: CharSequence, bidQuantity: CharSequence, bidPrice: CharSequence, askPrice: CharSequence,
        askQuantity: CharSequence, askCount: CharSequence, bidTitle: CharSequence, askTitle: CharSequence
    ) {
        // Cells are filled by index; the casts hold because row adds only TextViews.
        listOf(bidTitle, askTitle).forEachIndexed { i, text -> (sides.getChildAt(i) as TextView).text = text }
        // The bid columns run count, quantity, price, and the ask columns mirror them as price,
        // quantity, count, so the two prices sit side by side in the middle.
        listOf(bidCount, bidQuantity, bidPrice, askPrice, askQuantity, askCount)
            .forEachIndexed { i, text -> (header.getChildAt(i) as TextView).text = text }
    }

    fun setListener(listener: BookItemListener?) {
        this.listener = listener
    }

    /** The book's levels, best first. */
    fun setItems(items: List<BookItem>) {
        // Old levels are cleared first, so each call replaces the book instead of appending to it.
        rows.removeAllViews()
        // Each row's click reads listener when tapped, so a later setListener also applies to rows
        // already shown.
        items.forEach { item ->
            rows.addView(row(6, listOf(item.denariCount, item.denariVolume, item.denariValue, item.letterValue, item.letterVolume,
                item.letterCount)).apply { setOnClickListener { listener?.onItemSelected(item) } })
        }
        // Any list, even an empty one, ends the loading state.
        setLoading(false)
    }
}
