/*
 * Draws an alphabet scrollbar along the right edge of a RecyclerView and lets the user drag across
 * it to pick a letter. Styling is read from XML in init before the AlphabetScrollbar is built with
 * this view. onSizeChanged sizes its strip, and draw fits and paints the letters inside it. The
 * touch overrides route presses in the strip to the scrollbar, which updates the selected index
 * and refreshes while dragging. Setting an adapter also hands it to the scrollbar.
 */
package it.torralin.hb3.evmera.views.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.core.mobile.ui.views.scrollbar.AlphabetScrollbar
import it.torralin.evmera.desio.brianza.R

class AlphabetScrollbarRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {

    /**
     * These are the defaults used when XML gives no value; init may replace them before the
     * scrollbar is created.
     */
    var scrollbarWidth = 18f
    var scrollbarMargin = 4f
    var scrollBarCornerRadius = 10
    var scrollBarBackgroundAlpha = 1f
    var scrollBarBackgroundColor = Color.WHITE
    var scrollBarHighlightTextColor = Color.BLACK
    var textColor = Color.BLACK
    var textSize = 12

    private var scrollbar: AlphabetScrollbar? = null

    init {
        attrs?.let {
            with(
                context.obtainStyledAttributes(
                    attrs,
                    StyleableAttrs.alphabetScrollbarRecyclerView,
                    0,
                    0
                )
            ) {
                // Indexes into the styleable array of this view
                try {
                    textSize = getInt(7, textSize)
                    scrollbarWidth = getDimension(6, scrollbarWidth)
                    scrollbarMargin = getDimension(4, scrollbarMargin)
                    scrollBarCornerRadius =
                        getInt(2, scrollBarCornerRadius)
                    scrollBarBackgroundAlpha =
                        getFloat(0, scrollBarBackgroundAlpha)
                    // Colours at indexes 1 and 3 are strings passed to Color.parseColor, which
                    // throws IllegalArgumentException for text it does not recognise; the finally
                    // block still recycles the array.
                    if (hasValue(1))
                        scrollBarBackgroundColor =
                            Color.parseColor(getString(1))
                    if (hasValue(3))
                        scrollBarHighlightTextColor =
                            Color.parseColor(getString(3))
                    if (hasValue(5))
                        textColor = getColor(5, textColor)
                } finally {
                    recycle()
                }
            }
        }

        // Creating Alphabet sidebar scrollbar
        scrollbar = AlphabetScrollbar(context, this)
    }

    override fun draw(c: Canvas) {
        super.draw(c)
        with(scrollbar) {
            if (this != null) {
                if (visible && letters != null && letters!!.size > minLetterCount && thumbRect != null) {
                    // This is the starting height per letter row. With a strip height of 980 and
                    // segmentCount 27 it is 980 / 28 = 35. The +1 below is undone by the first
                    // decrement, so 35 is tried first, then 34, and so on until measureTop returns
                    // zero or more.
                    val scrollbarHeight = viewHeight - barMargin * 2
                    var textHeight = scrollbarHeight / (segmentCount + 1)
                    textHeight += 1
                    // Shrink the letter height until the measured top is no longer negative
                    do {
                        textHeight--
                        thumbRect!!.top = measureTop(c, letters!!, textHeight)
                    } while (measureTop(c, letters!!, textHeight) < 0)
                    // The bottom follows from the chosen row height: 26 letters at 35 plus a
                    // margin of 10 on each side puts it 930 below the top.
                    thumbRect!!.bottom =
                        thumbRect!!.top + letters!!.size * textHeight + barMargin * 2
                    Paint().also { paint: Paint ->
                        paint.color = backgroundColor
                        paint.alpha = backgroundAlpha
                        paint.setShadowLayer(8f, 0f, 0f, Color.LTGRAY)
                        paint.isAntiAlias = true
                        c.drawRoundRect(
                            thumbRect!!,
                            (cornerRadius * density).toFloat(),
                            (cornerRadius * density).toFloat(),
                            paint
                        )
                    }
                    Paint().also { paint: Paint ->
                        paint.color = textColor
                        paint.isAntiAlias = true
                        paint.textSize = scaledDensity * textSize
                        paint.typeface = ResourcesCompat.getFont(context, R.font.font_regular)
                        // This is the space left in a row after the font's ascent-to-descent
                        // height. Half of it goes to drawLetter as an offset, so a row of 35 with
                        // text of 14 gives 21 and 10.5.
                        val xPos = textHeight - (paint.descent() - paint.ascent())
                        val yPos = xPos / 2
                        for (i in letters!!.indices) {
                            drawLetter(paint, i, c, textHeight.toFloat(), yPos)
                        }
                    }
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scrollbar?.let {
            // Height and width are stored only while still zero, so the first size is kept, but
            // the strip rectangle is rebuilt on every change.
            if (it.viewHeight == 0f) {
                it.viewHeight = h.toFloat()
            }
            if (it.viewWidth == 0) {
                it.viewWidth = w
            }
            val x2 = w.toFloat() - it.barMargin
            val x1 = x2 - it.barWidth
            val y1 = it.barMargin
            val y2 = h.toFloat() - it.barMargin
            // For example, w 1080, h 1920, barMargin 4 and barWidth 18 give a strip from x 1058 to
            // 1076 and from y 4 to 1916.
            it.thumbRect = RectF(x1, y1, x2, y2)
        }
    }

    private var gestureDetector: GestureDetector? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scrollbar?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> if (it.hitTest(event.x, event.y)) {
                    it.dragging = true
                    it.selectedIndex = it.indexForY(event.y)
                    it.refresh()

                    return true
                }

                // Once a drag has begun, moves are consumed even outside the strip, but the
                // selection only changes for points inside it.
                MotionEvent.ACTION_MOVE -> if (it.dragging) {
                    if (it.hitTest(event.x, event.y)) {
                        it.selectedIndex = it.indexForY(event.y)
                        it.refresh()
                    }

                    return true
                }

                // Release or cancel falls through to the list's own handling after clearing the selection.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (it.dragging) {
                    it.dragging = false
                    it.selectedIndex = -1
                }
            }
        }

        // Touches not consumed above reach here. The detector is created on first use with a
        // GestureListener that overrides nothing.
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(context, GestureListener())
        }

        gestureDetector?.onTouchEvent(event)

        return super.onTouchEvent(event)
    }

    fun setVisible(isVisible: Boolean) {
        scrollbar?.let {
            it.visible = isVisible
        }
    }

    /**
     * Any event inside the strip is intercepted from child views, so it arrives at onTouchEvent
     * above.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        scrollbar?.run {
            hitTest(event.x, event.y)
        } == true || super.onInterceptTouchEvent(event)

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        adapter?.let { scrollbar?.attachAdapter(it) }
    }
}
