/*
 * Shades the whole view in half-transparent black except for a centered square. The square's side
 * is 78% of the shorter canvas side, and the shade is drawn as four non-overlapping rectangles
 * around it.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Reticle view that shades everything outside a centered square frame
 */
class CDSReticleView : View {

    val marginPaint: Paint = Paint().apply {
        // An alpha of 0x7F out of 0xFF makes the black about half transparent.
        color = Color.argb(0x7F, 0x00, 0x00, 0x00)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            val width = canvas.width
            val height = canvas.height
            val x = width / 2
            val y = height / 2
            // On a 1080x1920 canvas, 1080 * 0.78 = 842.4 truncates to 842, and halving gives 421,
            // so the square spans 119..961 across and 539..1381 down.
            val side = (min(height, width) * 0.78).toInt() / 2

            val frameRect = Rect(x - side, y - side, x + side, y + side)

            val width2 = canvas.width.toFloat()
            val height2 = canvas.height.toFloat()
            // Draw the areas outside the frame shaded.
            canvas.drawRect(0f, 0f, width2, frameRect.top.toFloat(), marginPaint) // Top
            // The left and right strips cover only the height between the frame's top and bottom,
            // so no area is shaded twice.
            canvas.drawRect(0f, frameRect.top.toFloat(), frameRect.left.toFloat(), frameRect.bottom.toFloat(), marginPaint) // Left
            canvas.drawRect(frameRect.right.toFloat(), frameRect.top.toFloat(), width2, frameRect.bottom.toFloat(), marginPaint) // Right
            canvas.drawRect(0f, frameRect.bottom.toFloat(), width2, height2, marginPaint) // Bottom
    }
}
