/*
 * Draws a page indicator under a horizontally scrolling RecyclerView: each item gets a bottom gap,
 * where a row of unselected dots is painted with a selected pill sliding with the scroll. Below
 * three items nothing is drawn, though the gap is still reserved; the layout manager must be a
 * LinearLayoutManager.
 */
package app.ui.carousel2

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R

class CarouselDotDecoration : RecyclerView.ItemDecoration() {

    companion object {
        val density = Resources.getSystem().displayMetrics.density
    }

    val dotStrokeWidth = 3 * density

    private val dotPaint: Paint by lazy {
        Paint().apply {
            strokeCap = Paint.Cap.ROUND

            strokeWidth = dotStrokeWidth
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    val bottomOffset: Int = (20 * density).toInt()
    /**
     * dotRadius and selectedDotSize are raw pixels; spacing and the bottom offset scale with
     * density.
     */
    val dotRadius = 10f
    val selectedDotSize = 14f
    val dotSpacing = 6f * density
    /**
     * Centre-to-centre distance between dots; at density 2 this is 2*14 + 12 = 40 px.
     */
    val dotStep = 2 * selectedDotSize + dotSpacing
    val minItemCount = 3

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount < minItemCount) return
        val drawArea = itemCount * 2 * selectedDotSize
        val drawAreaWithSpace = drawArea + (itemCount - 1).coerceAtLeast(0) * dotSpacing
        val startX = (parent.width - drawAreaWithSpace) / 2f
        var prevX = startX
        // Vertical centre of the bottom gap: half the offset up from the RecyclerView's bottom
        // edge.
        val dotY = parent.height.toFloat() - bottomOffset / 2f
        dotPaint.color = androidx.core.content.ContextCompat.getColor(parent.context, R.color.carouselDotUnselected)
        for (i in 0 until itemCount) {
            canvas.drawCircle(prevX, dotY, dotRadius, dotPaint)
            prevX += dotStep
        }

        val manager = parent.layoutManager as LinearLayoutManager

        // fraction of the horizontal scroll travelled so far
        val scrollOffset = manager.computeHorizontalScrollOffset(state)
        val scrollRange = manager.computeHorizontalScrollRange(state)
        val scrollExtent = manager.computeHorizontalScrollExtent(state)

        // 0 at the start of the scroll range, 1 at its end.
        val scrollPercent = (scrollOffset / (scrollRange - scrollExtent).toFloat())

        dotPaint.color = androidx.core.content.ContextCompat.getColor(parent.context, R.color.carouselDotSelected)
        // Moves the pill from the first dot's centre to the last's; with three items at density 2,
        // halfway gives startX + 2*40*0.5 = startX + 40, over the middle dot.
        val dx = (itemCount - 1) * dotStep * scrollPercent + startX
        // The pill is 2*1.15*14 = 32.2 px wide and 19.6 px tall, with 9.8 px corner radii.
        val dotRect = RectF(
            dx - selectedDotSize * 1.15f,
            dotY - selectedDotSize * 0.7f,
            dx + selectedDotSize * 1.15f,
            dotY + selectedDotSize * 0.7f
        )
        canvas.drawRoundRect(dotRect, selectedDotSize * 0.7f, selectedDotSize * 0.7f, dotPaint)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomOffset
    }
}
