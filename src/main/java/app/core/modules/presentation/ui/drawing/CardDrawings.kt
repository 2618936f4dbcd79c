package app.core.modules.presentation.ui.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import it.torralin.hb3.evmera.ui.view.ResizingBehavior

/*
 * The card images of EvmeraCardView, one per kind of card. The artwork is not in the tree: each draws a
 * plain placeholder, the card's shape (a rounded rectangle in its colour, 3:2 unless stretched) with a band
 * in the foreground colour that tells the kinds apart.
 */

private fun drawCard(canvas: Canvas, cardColor: Int, foregroundColor: Int, frame: RectF, resizing: ResizingBehavior, band: Float) {
    val target = RectF(frame)
    if (resizing != ResizingBehavior.Stretch && frame.width() > 0 && frame.height() > 0) {
        val scale = minOf(frame.width() / 3f, frame.height() / 2f)
        target.set(frame.centerX() - 1.5f * scale, frame.centerY() - scale, frame.centerX() + 1.5f * scale, frame.centerY() + scale)
    }
    val radius = target.height() / 8f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = cardColor }
    canvas.drawRoundRect(target, radius, radius, paint)
    paint.color = foregroundColor
    val top = target.top + target.height() * band
    canvas.drawRect(target.left, top, target.right, top + target.height() / 8f, paint)
}

object AccountCardDrawing {
    fun draw(canvas: Canvas, gradientColor: Int, cardColor: Int, foregroundColor: Int, frame: RectF, resizing: ResizingBehavior) =
        drawCard(canvas, cardColor, foregroundColor, frame, resizing, 0.7f)
}

object PrepaidCardDrawing {
    fun draw(canvas: Canvas, gradientColor: Int, cardColor: Int, foregroundColor: Int, frame: RectF, resizing: ResizingBehavior) =
        drawCard(canvas, cardColor, foregroundColor, frame, resizing, 0.25f)
}

object DossierCardDrawing {
    fun draw(canvas: Canvas, gradientColor: Int, cardColor: Int, foregroundColor: Int, frame: RectF, resizing: ResizingBehavior) =
        drawCard(canvas, cardColor, foregroundColor, frame, resizing, 0.5f)
}

object MutuiCardDrawing {
    fun draw(canvas: Canvas, gradientColor: Int, cardColor: Int, foregroundColor: Int, frame: RectF, resizing: ResizingBehavior) =
        drawCard(canvas, cardColor, foregroundColor, frame, resizing, 0.1f)
}
