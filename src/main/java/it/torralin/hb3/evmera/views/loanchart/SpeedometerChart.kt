/*
 * A custom View that draws a half-circle gauge: a base arc over the top half in baseColor, with a
 * progress arc drawn over it from the left end. targetProgress holds the requested value and
 * currentProgress the value being drawn. An animated change resets currentProgress to 0 and hands
 * this view to a SpeedometerAnimator on a new thread; otherwise the value is applied and the view
 * redraws. onMeasure sizes the height from the width, and getArcBounds makes a square of that
 * width, so only its upper half falls inside the view.
 */
package it.torralin.hb3.evmera.views.loanchart

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.core.shared.main.ui.loanchart.SpeedometerAnimator
import kotlin.math.roundToInt

class SpeedometerChart : View {
  var targetProgress = 0f
  var currentProgress = 0f
  var strokeWidth = 40f
    set(value) {
      field = value
      // The inset follows the width, whoever sets it (the attributes, LoanChartView).
      inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value / 2, context.resources.displayMetrics).roundToInt()
    }
  var baseColor = Color.BLACK
  var progressColor = Color.GRAY
  var inset = 0

  constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
    // The inset is half the stroke width, converted from dp to px (20dp is 40px at density 2), so
    // the round-capped stroke stays inside the view. It starts from the initial strokeWidth of 40 and
    // is computed again whenever strokeWidth is set.
    val half = strokeWidth / 2
    inset = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, half, context.resources.displayMetrics
    ).roundToInt()

    if (attrs != null) {
      val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SpeedometerChart)
      targetProgress = styledAttributes.getFloat(1, 0f)
      strokeWidth = styledAttributes.getFloat(4, 40f)
      baseColor = styledAttributes.getColor(0, Color.BLACK)
      progressColor = styledAttributes.getColor(3, Color.GRAY)
      // When animated, the arc starts empty and the animator runs on its own thread. Otherwise the
      // target progress is drawn at once.
      val animated = styledAttributes.getBoolean(2, false)
      if (animated) {
        currentProgress = 0f
        Thread(SpeedometerAnimator(this)).start()
      } else {
        currentProgress = targetProgress
      }
      styledAttributes.recycle()
    }
  }

  fun setProgress(progress: Float, animate: Boolean) {
    targetProgress = progress
    // Starting an animation resets the drawn value to 0, so the arc refills from empty even if it
    // was already partly full.
    if (progress != 0f && animate) {
      currentProgress = 0f
      Thread(SpeedometerAnimator(this)).start()
    } else {
      currentProgress = progress
      invalidate()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val basePaint = createPaint(baseColor)
    canvas?.drawArc(getArcBounds(), -180f, 180f, false, basePaint)
    val progressPaint = createPaint(progressColor)
    val progress = currentProgress
    // The progress maps to degrees and is capped at a half turn. For example, 0.25 gives 45, any
    // value of 1 or more gives 180, and a negative value gives -180.
    val sweepAngle = if (progress < 0) -180f else if (progress < 1) progress * 180f else 180f
    canvas?.drawArc(getArcBounds(), -180f, sweepAngle, false, progressPaint)
  }

  /**
   * Each side is pulled in by the inset, so the stroke centreline sits half a stroke inside the
   * view's edges.
   */
  fun getArcBounds() =
    RectF(0f + inset, 0f + inset, width.toFloat() - inset, width.toFloat() - inset)

  /**
   * A new Paint is built on every call, and onDraw makes two calls per frame.
   */
  fun createPaint(color: Int) = Paint().apply {
    this.color = color
    strokeWidth = this@SpeedometerChart.strokeWidth
    style = Paint.Style.FILL
    strokeCap = Paint.Cap.ROUND
    style = Paint.Style.STROKE
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
    // The height is half the width plus the inset, which leaves room for the round caps at the
    // arc's ends. For example, a width of 400 with an inset of 40 gives (400 + 80) / 2 = 240.
    setMeasuredDimension(widthSize, (widthSize + inset * 2) / 2)
  }
}
