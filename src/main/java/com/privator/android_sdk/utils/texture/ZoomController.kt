/*
 * Applies pinch zoom, double-tap zoom, drag and fling to a TextureView by building one Matrix and
 * passing it to setTransform, while keeping the scaled frame inside the parent ViewGroup. onTouch
 * feeds every event to a GestureDetector and a ScaleGestureDetector. Their listeners, and the
 * fling and scale runnables posted on the animation queue, edit the shared transformMatrix through
 * zoomAround, applyScale and translateBy, then call applyTransform. Frame sizes from setFrameSize
 * or updateFrameSize, and layout changes from onLayoutChange, choose between fit and fill using
 * the zoomed, keepFilled, scaledBeyondFill and autoFill flags. matrixValues caches the matrix for
 * the projections, so it must be refreshed with getValues after the matrix changes.
 */
package com.privator.android_sdk.utils.texture

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.OverScroller
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.min

/**
 * Manage the touch input and apply scale and translation to the content (TextureView) of a View.<br></br>
 *
 * implements [View.OnTouchListener] and listen for motion events.<br></br>
 * implements [View.OnLayoutChangeListener] and listen to layout changes.<br></br>
 *
 */
class ZoomController(
    view: TextureView,
    restoreState: ZoomState? = null,
    matrixUpdateListener: MatrixUpdateListener? = null
) :
    View.OnTouchListener, View.OnLayoutChangeListener {

    //region Inner Classes
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Picks an absolute target scale and animates to it around the tap point. In FIT mode, a
         * scale still below baseScale zooms to fill and sets keepFilled, while a scale already at
         * fill returns to 1. In other modes, the target snaps to baseScale or grows the current
         * scale by 1.7. Always returns true, so the gesture is consumed.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            e?.let { event ->
                var targetZoom = baseScale
                //Double tap while fit, fill a deZommed stream
                targetZoom = when {
                    // ZOOM_TOLERANCE absorbs float drift. With baseScale 1.5 and current scale
                    // 1.495, 1.495 × 1.005 ≈ 1.5025 is not below 1.5, so the view counts as
                    // already filled and goes back to fit.
                    scaleConfiguration == ScaleConfiguration.FIT && currentScaleValue * ZOOM_TOLERANCE < targetZoom -> {
                        zoomed = true
                        scaledBeyondFill = false
                        scaleConfiguration = ScaleConfiguration.FILL
                        keepFilled = true
                        targetZoom
                    }
                    // If fitting, Unzoom to fit
                    scaleConfiguration == ScaleConfiguration.FIT && currentScaleValue * ZOOM_TOLERANCE >= targetZoom ->
                    {
                        zoomed = false
                        scaledBeyondFill = false
                        keepFilled = false
                        scaleConfiguration = ScaleConfiguration.FIT
                        1f
                    }
                    else -> {
                        // && binds tighter than ||. This reads as: (baseScale is not 1 and the
                        // content is zoomed past it) or (the content is still below it). Both
                        // cases snap back to fill.
                        if (targetZoom != 1f && currentScaleValue > targetZoom || currentScaleValue * ZOOM_TOLERANCE < targetZoom) {
                            zoomed = true
                            scaledBeyondFill = false
                            keepFilled = true
                            scaleConfiguration = ScaleConfiguration.FILL
                        } else {
                            zoomed = true
                            keepFilled = false
                            scaledBeyondFill = true
                            // Zooming past fill multiplies the current scale, e.g. 2.0 becomes
                            // 3.4. The runnable's zoomAround call clamps each step so the total
                            // never exceeds maxScale.
                            targetZoom = currentScaleValue * DOUBLE_TAP_ZOOM_FACTOR
                        }
                        targetZoom
                    }
                }
                // The runnable reposts itself each frame until its eased progress reaches 1.
                val animationRunnable = ScaleAnimationRunnable(targetZoom, event.x, event.y)
                textureView.postOnAnimation(animationRunnable)
            }
            return true
        }

        /**
         * Does not handle the tap itself. It walks from the TextureView up through its parents to
         * the first clickable view and performs its click. Returns false when no clickable view is
         * found.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // More than one finger is on the screen. No event down, so no click will be registered
            if (e.pointerCount > 1) return true

            // If Underlying view is clickable propagate event to view
            var viewCurrent: View? = textureView
            while (viewCurrent != null && !viewCurrent.isClickable) {
                viewCurrent = viewCurrent.parent as? View
            }
            return viewCurrent?.performClick() ?: false
        }

        /**
         * Stops any running fling first, so two flings never move the matrix at once. During a
         * pinch no fling starts. Both paths return the base listener's result.
         */
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            fling?.stop()
            if (scaling) return super.onFling(e1, e2, velocityX, velocityY)
            fling = FlingRunnable(velocityX.toInt(), velocityY.toInt())
            textureView.postOnAnimation(fling)
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    /**
     * Animates inertial panning with an OverScroller whose positions are absolute translations.
     * Each frame applies only the change since the previous frame through translateBy, so its
     * bounds clamping still holds.
     */
    inner class FlingRunnable(velocityX: Int, velocityY: Int) : Runnable {
        private val scroller = OverScroller(textureView.context)
        private var lastX = 0
        private var lastY = 0

        fun stop() {
            scroller.forceFinished(true)
        }

        /**
         * computeScrollOffset advances the scroller to the current time. Once it reports finished,
         * the runnable stops reposting. A frame where currX goes from 120 to 135 moves the matrix
         * by 15.
         */
        override fun run() {
            if (!scroller.isFinished && scroller.computeScrollOffset()) {
                val deltaX = scroller.currX - lastX
                val deltaY = scroller.currY - lastY
                lastX = scroller.currX
                lastY = scroller.currY
                translateBy(deltaX.toFloat(), deltaY.toFloat())
                applyTransform()
                textureView.postOnAnimation(this)
            }
        }

        /**
         * Bounds come from the scaled frame. When the content is wider than the view, x ranges
         * from view width minus scaled width up to 0; width 1000 and scaled width 1500 give [-500,
         * 0]. When it fits, min and max equal the current x, so that axis does not move.
         */
        init {
            transformMatrix.getValues(matrixValues)
            val currentX = matrixValues[Matrix.MTRANS_X].toInt()
            val currentY = matrixValues[Matrix.MTRANS_Y].toInt()
            var minX: Int
            var maxX: Int
            var minY: Int
            var maxY: Int

            if (scaledWidth > textureView.width) {
                minX = textureView.width - scaledWidth.toInt()
                maxX = 0
            } else {
                minX = currentX
                maxX = minX
            }

            if (scaledHeight > textureView.height) {
                minY = textureView.height - scaledHeight.toInt()
                maxY = 0
            } else {
                minY = currentY
                maxY = minY
            }

            scroller.fling(currentX, currentY, velocityX, velocityY, minX, maxX, minY, maxY)
            lastX = currentX
            lastY = currentY
        }
    }

    /**
     * Animates from the scale at construction to targetScaleFactor over ANIMATION_DURATION_MS with
     * ease-in-out. Each frame turns the wanted absolute scale into a relative factor for
     * zoomAround. Because of this, clamping or panning between frames does not add up into drift.
     */
    inner class ScaleAnimationRunnable(
        private val targetScaleFactor: Float,
        private val focusX: Float,
        private val focusY: Float
    ) : Runnable {
        private val startScaleFactor: Float = currentScaleValue
        private val startTime: Long = System.currentTimeMillis()
        private val interpolator: AccelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()
        /**
         * Elapsed time over 500 ms, capped at 1. After 250 ms t is 0.5, which
         * AccelerateDecelerateInterpolator also maps to 0.5.
         */
        private fun getInterpolatedProgress(): Float {
            val t: Float =
                min(1f, (System.currentTimeMillis() - startTime) / ANIMATION_DURATION_MS)
            return interpolator.getInterpolation(t)
        }

        /**
         * Interpolates the absolute scale, then divides by the live scale to get a factor. Going
         * from 1.0 toward 2.0 at t = 0.5, the wanted scale is 1.5; if the matrix is at 1.2, the
         * factor is 1.25.
         */
        private fun computeScale(t: Float): Float {
            val tScale = startScaleFactor + t * (targetScaleFactor - startScaleFactor)
            return tScale / currentScaleValue
        }

        override fun run() {
            val t = getInterpolatedProgress()
            val s = computeScale(t)
            zoomAround(s, focusX, focusY)
            applyTransform()
            // Stops once 500 ms have passed since construction, because progress is then capped at
            // 1.
            if (t < 1f) textureView.postOnAnimation(
                this
            )
        }

    }

    /**
     * Applies each pinch step around the gesture focus. The scaling flag keeps flings from
     * starting until the pinch ends.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaling = true
            zoomAround(detector.scaleFactor, detector.focusX, detector.focusY)
            // A manual pinch ends any kept-fill state. scaledBeyondFill records whether the user
            // went past the fill scale, so later layout changes keep that zoom proportionally.
            scaledBeyondFill = currentScaleValue > baseScale
            keepFilled = false
            applyTransform()
            return true
        }

        /**
         * Only an exact scale of 1 counts as unzoomed and returns to FIT. Then a new layout pass
         * is requested and the matrix is pushed again.
         */
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            if (currentScaleValue == 1f) {
                zoomed = false
                scaleConfiguration = ScaleConfiguration.FIT
            } else zoomed = true
            scaling = false
            textureView.requestLayout()
            applyTransform()
        }
    }
    //endregion

    //region Properties
    private var matrixUpdateListenerRef: WeakReference<MatrixUpdateListener>? = null
    /**
     * Set while animateScale runs. onLayoutChange returns early meanwhile, so layout passes do not
     * fight the animator.
     */
    private var animating: Boolean = false
    /**
     * Content frame size in its own pixels. It is 0 until set, and onLayoutChange does nothing
     * while both sides are 0.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Makes the next onLayoutChange recompute the transform even if the bounds did not move. It is
     * cleared there, except on the reset-to-fit path.
     */
    private var frameChanged = false
    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector
    /**
     * The one transform shared by gestures, animations and layout handling. setTransformMatrix can
     * replace the object.
     */
    private var transformMatrix = Matrix()
    /**
     * Previous pointer position for drag deltas. (-1, -1) marks a lifted finger, so the next move
     * only re-anchors instead of jumping.
     */
    private val lastTouchPoint: PointF = PointF()
    private var fling: FlingRunnable? = null
    /**
     * True when the user zoomed past baseScale. Layout changes then rescale proportionally instead
     * of resetting to scale 1.
     */
    private var scaledBeyondFill = false
    private var scaling = false
    /**
     * Set by restoreState and consumed by the next onLayoutChange, which keeps fill only if it
     * still applies.
     */
    private var restoringState = false
    /**
     * Turned on by updateFrameSize and off by animateScale and reset. Fill is only chosen
     * automatically while this is true.
     */
    private var autoFill = false
    private var zoomed = false
    /**
     * Asks for the content to stay at fill scale across size changes. animateScale returns at once
     * while this is true.
     */
    private var keepFilled = false
    /**
     * Root view size from the previous layout pass, used to detect a root resize.
     */
    private var rootWidth = 0
    private var rootHeight = 0
    internal lateinit var textureView: TextureView
    private lateinit var parentView: ViewGroup
    /**
     * Lowest absolute scale, so the frame never shrinks below its fitted layout size.
     */
    private val MIN_SCALE: Float = 1f
    /**
     * Parent size from the previous layout pass, used to tell a root resize from an aspect change.
     */
    private var parentHeight: Int
    private var parentWidth: Int
    /**
     * Cache of the nine matrix values. offsetX, offsetY, applyScale and clampScaleDelta read it,
     * so they depend on the most recent getValues.
     */
    private val matrixValues: FloatArray = FloatArray(9)
    private var scaleConfiguration = ScaleConfiguration.FIT
    /**
     * Last orientation accepted by onLayoutChange.
     */
    private var orientation: Int = 0
    //endregion

    //region View Projections
    private val offsetX: Float
        get() = matrixValues[Matrix.MTRANS_X] + if (isFitByHeight) 0f else (parentView.width - frameWidth * frameRatio) / 2f
    /**
     * offsetX and offsetY give the frame's left and top edge in parent coordinates: the matrix
     * translation plus half the letterbox gap on the axis not spanned. For a 1000x1000 parent and
     * a 1920x1080 frame, frameRatio is 1000/1920 ≈ 0.52. The frame shows 1000 by 562.5, so offsetY
     * is ty + 218.75 and offsetX is tx.
     */
    private val offsetY: Float
        get() = matrixValues[Matrix.MTRANS_Y] + if (isFitByWidth) 0f else (parentView.height - frameHeight * frameRatio) / 2f
    /**
     * Displayed size is frame pixels × frameRatio × matrix scale, e.g. 1080 × 0.5208 × 2 ≈ 1125.
     */
    private val scaledHeight: Float
        get() = frameHeight * frameRatio * currentScaleValue
    private val scaledWidth: Float
        get() = frameWidth * frameRatio * currentScaleValue
    /**
     * Compares the parent's aspect with the frame's. When they are equal, both this and
     * isFitByHeight are false, and baseScale is 1.
     */
    private val isFitByWidth: Boolean
        get() = parentView.width / parentView.height.toFloat() > frameWidth / frameHeight.toFloat()
    private val isFitByHeight: Boolean
        get() = parentView.width / parentView.height.toFloat() < frameWidth / frameHeight.toFloat()
    /**
     * When the scaled frame is no wider than the parent, translateBy centres that axis instead of
     * clamping the distance.
     */
    private val fitsWidth: Boolean
        get() = scaledWidth <= parentView.width
    private val fitsHeight: Boolean
        get() = scaledHeight <= parentView.height
    /**
     * Builds a new snapshot on each read. It holds the live lastTouchPoint and transformMatrix
     * objects, not copies.
     */
    val zoomState: ZoomState
        get() = ZoomState(
            frameHeight, frameWidth,
            scaling, scaledBeyondFill, lastTouchPoint, autoFill, keepFilled, zoomed, scaleConfiguration,
            transformMatrix,
            parentHeight, parentWidth,
            currentScaleValue
        )
    /**
     * Returns the scale ratio of frame size on parent layout.
     */
    private val frameRatio: Float
        get() = if (isFitByHeight) parentView.width / frameWidth.toFloat() else parentView.height / frameHeight.toFloat()
    /**
     * Reading the scale also refreshes matrixValues, which offsetX and offsetY then use.
     */
    private val currentScaleValue: Float
        get() {
            transformMatrix.getValues(matrixValues)
            return matrixValues[Matrix.MSCALE_X]
        }
    //endregion

    private fun computeFitScale(wantFitByWidth: Boolean): Float {
        // Multiplies the current scale by parent size over displayed size on the chosen axis,
        // giving the scale at which that axis spans the parent. Parent height 1000 and displayed
        // height 562.5 at scale 1 give 1.778. A ratio or result of exactly 1 returns the current
        // scale.
        val xFittingScale: Float
        return if (!wantFitByWidth) {
            xFittingScale = parentView.height / scaledHeight
            val scale = currentScaleValue * xFittingScale
            if (xFittingScale == 1f || scale == 1f) currentScaleValue else scale
        } else {
            xFittingScale = parentView.width / scaledWidth
            val scale = currentScaleValue * xFittingScale
            if (xFittingScale == 1f || scale == 1f) currentScaleValue else scale
        }
    }

    /**
     * Replaces the whole matrix with a clamped scale, discarding any translation. It pivots on
     * (px, py) only when both are given.
     */
    private fun setScaleAt(scaleFactorX: Float, scaleFactorY: Float, px: Float? = null, py: Float? = null) {

        val scaleX = clampScale(scaleFactorX)
        val scaleY = if (scaleFactorX == scaleFactorY) scaleX else clampScale(scaleFactorY)

        if (px != null && py != null) transformMatrix.setScale(scaleX, scaleY, px, py)
        else transformMatrix.setScale(scaleX, scaleY)
        transformMatrix.getValues(matrixValues)
        zoomed = currentScaleValue != 1f
    }

    /**
     * Multiplies the scale by a clamped factor around (px, py). The zero-distance translateBy then
     * re-centres the frame, or pulls it back inside the parent after the pivot shifted it.
     */
    private fun zoomAround(scaleFactor: Float, px: Float = 0f, py: Float = 0f) {
        val sf = clampScale(scaleFactor)
        applyScale(sf, sf, px, py)
        translateBy()
    }

    /**
     * Moves the frame while keeping it in bounds. On an axis where the frame fits, the distance is
     * ignored and the frame is centred. Otherwise the distance is clamped so no gap opens at an
     * edge. matrixValues is read first because the offsets depend on it.
     */
    private fun translateBy(distanceX: Float = 0f, distanceY: Float = 0f) {

        transformMatrix.getValues(matrixValues)
        var finalX: Float = distanceX
        var finalY: Float = distanceY

        if (fitsHeight) {
            val currentHeight: Float = scaledHeight
            val parentHeight: Float = parentView.height.toFloat()
            // Translation that moves the top edge to the centred position. Parent 1000, frame
            // 562.5 and a top edge at 300 give (1000 − 562.5) / 2 − 300 = −81.25.
            finalY = (parentHeight - currentHeight) / 2 - offsetY
        } else {
            // A null result means the move stays in bounds and is applied as given.
            val tY = clampTranslationY(distanceY)
            if (tY != null) finalY = tY
        }

        if (fitsWidth) {
            val currentWidth: Float = scaledWidth
            val parentWidth: Float = parentView.width.toFloat()
            finalX = (parentWidth - currentWidth) / 2 - offsetX
        } else {
            val tX = clampTranslationX(distanceX)
            if (tX != null) finalX = tX
        }

        transformMatrix.postTranslate(finalX, finalY)
    }

    /**
     * Post-multiplies the matrix after clampScaleDelta limits the resulting absolute scale, taken
     * from matrixValues. The cache must be current when this is called. Y reuses the X result when
     * both factors are equal.
     */
    private fun applyScale(scaleFactorX: Float, scaleFactorY: Float, px: Float? = null, py: Float? = null) {

        val finalScaleFactorX = clampScaleDelta(matrixValues[Matrix.MSCALE_X], scaleFactorX)
        val finalScaleFactorY =
            if (scaleFactorX == scaleFactorY) finalScaleFactorX
            else clampScaleDelta(matrixValues[Matrix.MSCALE_Y], scaleFactorY)

        if (px != null && py != null) transformMatrix.postScale(
            finalScaleFactorX,
            finalScaleFactorY,
            px,
            py
        )
        else transformMatrix.postScale(finalScaleFactorX, finalScaleFactorY)

        transformMatrix.getValues(matrixValues)

        zoomed = currentScaleValue != 1f
    }

    /**
     * Returns a factor that keeps scale × factor within [MIN_SCALE, maxScale]. Scale 4 × 1.5 = 6
     * with maxScale 5 gives 1.5 × 5/6 = 1.25. Below 1 it returns the factor that brings MSCALE_X
     * back to 1.
     */
    private fun clampScaleDelta(
        currentScaleFactor: Float,
        scaleFactor: Float
    ): Float =
        when {
            currentScaleFactor * scaleFactor < MIN_SCALE -> MIN_SCALE / matrixValues[Matrix.MSCALE_X]
            currentScaleFactor * scaleFactor > maxScale -> scaleFactor * (maxScale / (currentScaleFactor * scaleFactor))
            else -> scaleFactor
        }

    /**
     * Same bounds, but measured from the live scale. Scale 2 with factor 0.4 would give 0.8, so
     * 0.5 is returned to land on 1.
     */
    private fun clampScale(
        scaleFactor: Float
    ): Float =
        when {
            (currentScaleValue * scaleFactor) > maxScale -> maxScale / currentScaleValue
            (currentScaleValue * scaleFactor) < MIN_SCALE -> MIN_SCALE / currentScaleValue
            else -> scaleFactor
        }

    /**
     * Returns a corrected distance when the move would open a gap, else null. If the new left edge
     * nX is above 0, the frame is pulled back to 0. If the right edge leaves a gap, the gap is
     * added to the distance. Parent 1000, scaled width 1500, left −400 and distance −200 give a
     * gap of 100, so −100 is returned.
     */
    private fun clampTranslationX(distanceX: Float): Float? {
        val currentX: Float = offsetX
        val nX: Float = currentX + distanceX
        // Clamp right boundaries
        return when {
            nX > 0 -> -currentX
            // Clamp left boundaries
            (parentView.width - scaledWidth - nX) > 0 -> (parentView.width - scaledWidth - nX) + distanceX
            else -> null
        }
    }

    /**
     * Same rule vertically: the top edge stays at or above 0 and the bottom edge at or below the
     * parent height.
     */
    private fun clampTranslationY(distanceY: Float): Float? {
        val currentY: Float = offsetY
        val nY: Float = currentY + distanceY
        return when {
            // Clamp top boundaries
            nY > 0 -> -currentY
            // Clamp bottom boundaries
            (parentView.height - scaledHeight - nY) > 0 -> (parentView.height - scaledHeight - nY) + distanceY
            else -> null
        }
    }

    /**
     * Returns the scale that makes the content fill the parent view.
     *
     * @return scale to apply.
     */
    private val baseScale: Float
        get() {
            // Returns 1 until the TextureView has a size. After that it returns the fit scale for
            // the axis the frame does not yet span, so the frame covers the parent.
            if (textureView.height == 0 || textureView.width == 0) return 1f
            return when {
                isFitByHeight -> computeFitScale(false)
                isFitByWidth -> computeFitScale(true)
                else -> 1f
            }
        }
    /**
     * Five times the parent width over the TextureView width, with 1 used for a zero size. A
     * TextureView as wide as its parent gives 5.
     */
    private val maxScale: Float
        get() {
            val width: Float = (if (parentView.width > 0) parentView.width else 1) * 5f
            return width / if (textureView.width > 0) textureView.width else 1
        }

    private fun getDefaultScale(): Float =
        if (textureView.height != 0 && textureView.width != 0) 1f
        else 1f

    /**
     * Pushes the matrix to the TextureView, refreshes the cache, and notifies the listener if it
     * is still reachable.
     */
    private fun applyTransform() {
        textureView.setTransform(transformMatrix)
        textureView.invalidate()
        textureView.requestLayout()
        transformMatrix.getValues(matrixValues)
        matrixUpdateListenerRef?.get()?.onMatrixUpdate(transformMatrix)
    }

    /**
     * Records a new frame size without enabling autoFill. The transform is reset only when the
     * aspect ratio changed by 10% or more.
     */
    fun setFrameSize(frameWidth: Int, frameHeight: Int) {
        onFrameSizeChanged(frameWidth, frameHeight, false)
    }

    /**
     * Enables autoFill and, by default, forces a re-fit. Fill is chosen when isNearFill holds.
     */
    fun updateFrameSize(width: Int, height: Int, force: Boolean = true) {
        autoFill = true
        onFrameSizeChanged(width, height, force)
    }

    /**
     * Animates linearly from the current scale to baseScale about the parent centre. When
     * keepFilled is set, it calls onEnd at once and returns. Each update sets the scale
     * absolutely, dropping the translation, then translateBy re-centres or clamps it. animating
     * blocks onLayoutChange until the end.
     */
    fun animateScale(
        duration: Long,
        onEnd: (() -> Unit)? = null
    ) {
        if (keepFilled) {
            onEnd?.invoke()
            return
        }
        autoFill = false
        animating = true
        val scaleAnimator = ValueAnimator.ofFloat(currentScaleValue, baseScale)
        scaleAnimator.addUpdateListener {
            val scale = it.animatedValue as Float
            transformMatrix.setScale(scale, scale, parentView.width / 2f, parentView.height / 2f)
            translateBy()
            applyTransform()
            zoomed = scale != 1f
        }

        scaleAnimator.interpolator = LinearInterpolator()
        scaleAnimator.duration = duration
        scaleAnimator.addListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                onEnd?.invoke()

            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scaleAnimator.start()
    }

    /**
     * Resets the matrix to identity, which is the view's own fitted layout. It picks FIT unless a
     * configuration is given. keepFilled and autoFill are left to the caller.
     */
    private fun resetWith(scaleConfiguration: ScaleConfiguration? = null) {
        this.lastTouchPoint.set(0f, 0f)
        this.scaling = false
        this.scaledBeyondFill = false
        this.scaleConfiguration = scaleConfiguration ?: ScaleConfiguration.FIT
        this.transformMatrix.reset()
        applyTransform()
    }

    /**
     * Checks whether filling would crop little. Scaling so one side spans the parent, it compares
     * the parent's other side with the frame's. For a 1000x500 parent and a 1920x1080 frame, the
     * frame is 562.5 high against 500, so about 11% is cut. That is within the 39% limit.
     */
    private fun isNearFill(): Boolean {
        val rScale: Float
        val fSize: Float
        val tSize: Float
        if (isFitByWidth) {
            rScale = parentView.width / (frameWidth * frameRatio)
            fSize = parentView.height.toFloat()
            tSize = (frameHeight * rScale * frameRatio).toFloat()
        } else {
            rScale = parentView.height / (frameHeight * frameRatio)
            fSize = parentView.width.toFloat()
            tSize = (frameWidth * rScale * frameRatio).toFloat()
        }
        return 1f - fSize / tSize <= 0.39f
    }

    /**
     * Stores the size and sets frameChanged for the next layout pass. It resets to fill or fit
     * right away only when the aspect shifted or force is set.
     */
    private fun onFrameSizeChanged(frameWidth: Int, frameHeight: Int, force: Boolean) {
        val aspectChanged = hasAspectChanged(this.frameWidth.toFloat(), this.frameHeight.toFloat(),
            frameWidth.toFloat(), frameHeight.toFloat())
        this.frameHeight = frameHeight
        this.frameWidth = frameWidth
        this.frameChanged = true
        if (aspectChanged || force) {
            if (autoFill && isNearFill()) zoomToFill() else zoomToFit()
        }
    }

    /**
     * Resets to identity under FILL, then zooms to baseScale about the parent centre.
     */
    private fun zoomToFill() {
        keepFilled = true
        resetWith(ScaleConfiguration.FILL)
        zoomCentered(baseScale)
    }

    private fun zoomToFit() {
        keepFilled = false
        resetWith(ScaleConfiguration.FIT)
    }

    private fun zoomCentered(scale: Float) {
        zoomAround(scale, parentView.width / 2f, parentView.height / 2f)
        applyTransform()
    }

    // The last parameter is not used: the tolerance is always 10% of the old aspect ratio.
    private fun hasAspectChanged(
        oldWidth: Float,
        oldHeight: Float,
        newWidth: Float,
        newHeight: Float,
        round: Int = 2
    ): Boolean {

        // A change counts when the new ratio differs by at least 10% of the old one. Going from
        // 1.6 to 1.78 differs by 0.18, which is at least 0.16, so it counts. With an old size of 0
        // by 0 the old ratio is NaN and the result is false.
        val originalAspectRatio = oldWidth / oldHeight
        val newAspectRatio = newWidth / newHeight

        return abs(newAspectRatio - originalAspectRatio) >= 0.1f * originalAspectRatio
    }


    /**
     * Feeds both detectors before the drag logic, so tap, fling and pinch callbacks see every
     * event. Always returns true, keeping the gesture stream on this listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(motionEvent)
        scaleDetector.onTouchEvent(motionEvent)
        val currentTouch = PointF(motionEvent.x, motionEvent.y)
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch halts an ongoing fling so the finger takes over.
                if (fling != null) fling?.stop()
                lastTouchPoint.set(motionEvent.x, motionEvent.y)
            }
            MotionEvent.ACTION_POINTER_DOWN -> lastTouchPoint.set(motionEvent.x, motionEvent.y)
            MotionEvent.ACTION_MOVE -> {
                if (lastTouchPoint.x != -1f) translateBy(
                    currentTouch.x - lastTouchPoint.x,
                    currentTouch.y - lastTouchPoint.y
                )
                lastTouchPoint.set(currentTouch.x, currentTouch.y)
            }
            MotionEvent.ACTION_POINTER_UP ->
                // Reset on pointer down recorded points, when fingers are raised that is the point from which we apply spatial corrections.
                lastTouchPoint.set(-1f, -1f)
        }
        // The transform is pushed after every event, even when nothing moved.
        applyTransform()
        return true
    }

    /**
     * Re-fits the transform after the TextureView's bounds change. It returns early when the view
     * is hidden, an animation runs, no frame size is set, the parent is larger than the root, or
     * nothing changed. Otherwise a root resize at the same aspect shifts the translation. Fill,
     * beyond-fill or an unchanged aspect rescales by ratio and compensates the translation.
     * Anything else resets to fit.
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // A root change needs both width and height to differ. The root size is stored before the
        // early returns, so it stays current on skipped passes.
        val rootChanged = rootWidth != textureView.rootView.width && rootHeight != textureView.rootView.height
        rootWidth = textureView.rootView.width
        rootHeight = textureView.rootView.height
        if (v == null || !v.isShown || !parentView.isShown) return
        if (animating) return
        if (frameWidth == 0 && frameHeight == 0) return
        val displayWidth = textureView.rootView?.width ?: return
        val displayHeight = textureView.rootView?.height ?: return
        if (parentView.width > displayWidth || parentView.height > displayHeight) return
        val deltaX = left - oldLeft
        // deltaX compares left edges and deltaY compares bottom edges; both feed the translation
        // correction below.
        val deltaY = bottom - oldBottom
        if (deltaX == 0 && deltaY == 0 && !frameChanged) return
        transformMatrix.getValues(matrixValues)

        val nearFill = isNearFill()
        val newOrientation: Int = textureView.resources.configuration.orientation
        //Check if screen orientation changed, prevents the reset while resizing the view on the same orientation
        val orientationChanged = orientation != newOrientation &&
                ((newOrientation == Configuration.ORIENTATION_LANDSCAPE && parentView.width > parentView.height) ||
                    newOrientation == Configuration.ORIENTATION_PORTRAIT && parentView.height > parentView.width)

        // On an accepted rotation, keepFilled is recomputed from autoFill and nearFill, dropping
        // any earlier choice.
        if (orientationChanged){
            orientation = newOrientation
            keepFilled = autoFill && (nearFill)
        }

        // After restoreState, keepFilled survives only if autoFill and nearFill also hold in the
        // new layout.
        if (restoringState) {
            keepFilled = autoFill && nearFill && keepFilled
            restoringState = false
        }

        val orientationNotChanged = !orientationChanged

        // A root resize is treated as a proportional shift only when the orientation stayed and
        // the parent aspect changed by less than 10%.
        val hasRootChanged = rootChanged && orientationNotChanged
                && !hasAspectChanged(parentWidth.toFloat(),
            parentHeight.toFloat(),
            parentView.width.toFloat(),
            parentView.height.toFloat())

        // Applies the same 10% rule to the view's own old and new bounds.
        val hasURLsizeChanged = hasAspectChanged(
            oldRight - oldLeft.toFloat(),
            oldBottom - oldTop.toFloat(),
            right - left.toFloat(),
            bottom - top.toFloat()
        )

        // The parent size is stored for the next pass only after the comparison above has used it.
        parentHeight = parentView.height
        parentWidth = parentView.width
        // Fill is reapplied only with autoFill. keepFilled alone satisfies it, and so does a
        // beyond-fill zoom that now leaves a gap on either axis.
        val applyFillOnSizeChanged =
            autoFill && (
                    (!zoomed && nearFill && keepFilled) || keepFilled ||
                            (scaledBeyondFill && (scaledHeight < parentView.height)) || (scaledBeyondFill && (scaledWidth < parentView.width)))

        // With no frame change and no pending fill, a pass with the same bounds or the same size
        // does nothing.
        if (!frameChanged && !applyFillOnSizeChanged) {
            if (top == oldTop && bottom == oldBottom && left == oldLeft && right == oldRight) return
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop
            val newWidth = right - left
            val newHeight = bottom - top
            if (oldWidth == newWidth && oldHeight == newHeight) return
        }

        frameChanged = false
        // ratio is a relative factor. For fill it is baseScale over the current scale, e.g. 1.778
        // / 1.2 ≈ 1.48. When not beyond fill, or after a rotation, it brings the scale back to 1.
        // Otherwise it is old size over new size along the parent's longer side.
        var ratio: Float = if (applyFillOnSizeChanged) {
            keepFilled = true
            scaleConfiguration = ScaleConfiguration.FILL
            baseScale / currentScaleValue
        } else {
            if (!scaledBeyondFill || orientationChanged) {
                1f / matrixValues[Matrix.MSCALE_X]
            } else {
                if (parentView.height > parentView.width) (oldBottom - oldTop).toFloat() / (bottom - top)
                else (oldRight - oldLeft).toFloat() / (right - left)
            }
        }
        // A ratio of 0, e.g. from old bounds of zero size, ends the pass with no change.
        if (ratio <= 0f) return
        if (hasRootChanged) {
            // re is old height over new height, and the translation is divided by it. A ty of −200
            // with re 2 becomes −100 before clamping.
            val re = (oldBottom - oldTop) / (bottom - top).toFloat()
            transformMatrix.getValues(matrixValues)
            val currentXSystemRatio = matrixValues[2] / re
            val currentYSystemRatio = matrixValues[5] / re
            translateBy(-(matrixValues[2] - currentXSystemRatio), -(matrixValues[5] - currentYSystemRatio))
            applyTransform()
        } else if (applyFillOnSizeChanged || scaledBeyondFill || !hasURLsizeChanged) {
            // w1 is the width before scaling. When filling, half the width gained is taken off the
            // x move so the frame stays centred.
            val w1 = scaledWidth
            val tx = matrixValues[2]
            val ty = matrixValues[5]
            applyScale(ratio, ratio)
            transformMatrix.getValues(matrixValues)
            // applyScale without a pivot scales about the origin, which also scales the
            // translation. Subtracting deltaScaledX and deltaScaledY undoes that. deltaX undoes
            // the left-edge move, and half of deltaY re-centres vertically.
            val deltaScaledX = matrixValues[Matrix.MTRANS_X] - tx
            val deltaScaledY = matrixValues[Matrix.MTRANS_Y] - ty
            translateBy(-deltaScaledX - deltaX + if (applyFillOnSizeChanged) (w1 - scaledWidth) / 2 else 0f, -deltaScaledY + (deltaY / 2f))
            applyTransform()
        } else {
            // The aspect changed, so the transform resets to fit. frameChanged stays set so the
            // next pass recomputes.
            zoomToFit()
            frameChanged = true
        }

    }

    /**
     * Returns the live matrix, not a copy.
     */
    fun getTransformMatrix(): Matrix = transformMatrix

    /**
     * Swaps in the matrix object without pushing it to the view; it shows after the next
     * applyTransform.
     */
    fun setTransformMatrix(matrix: Matrix) {
        transformMatrix = matrix
    }

    fun getTextureView(): TextureView = textureView

    /**
     * Moves the layout listener to the new view and takes its parent, which must be a ViewGroup,
     * as parentView.
     */
    fun setTextureView(textureView: TextureView) {
        this.textureView.removeOnLayoutChangeListener(this)
        this.textureView = textureView
        this.parentView = textureView.parent as ViewGroup
        textureView.addOnLayoutChangeListener(this)
    }

    fun getMatrixUpdateListener(): MatrixUpdateListener? = matrixUpdateListenerRef?.get()

    /**
     * Holds the listener weakly, so this controller alone does not keep it reachable.
     */
    fun setMatrixUpdateListener(value: MatrixUpdateListener?) {
        this.matrixUpdateListenerRef = if (value == null) null else WeakReference(value)
    }

    /**
     * Returns early when the snapshot equals the current state by data class equality. Otherwise
     * it copies the flags, sizes and matrix, then applies the matrix. frameChanged and
     * restoringState make the next layout pass re-evaluate fill.
     */
    fun restoreState(
        restoreState: ZoomState
    ) {
        if (restoreState == zoomState) return
        restoringState = true

        parentView = textureView.parent as ViewGroup
        parentHeight = restoreState.parentHeight
        parentWidth = restoreState.parentWidth

        autoFill = restoreState.autoFill
        frameHeight = restoreState.frameHeight
        frameWidth = restoreState.frameWidth
        scaling = restoreState.isScaling
        scaledBeyondFill = restoreState.wasScaledBeyondFill
        scaleConfiguration = restoreState.currentScaleConfiguration

        zoomed = restoreState.hasZoomed
        keepFilled = restoreState.keepFilled
        frameChanged = true
        transformMatrix.set(restoreState.matrix)
        transformMatrix.getValues(matrixValues)
        applyTransform()
    }

    /**
     * Returns to the fitted identity transform and turns off autoFill and keepFilled.
     */
    fun reset() {
        autoFill = false
        scaleConfiguration = ScaleConfiguration.FIT
        keepFilled = false
        resetWith()
    }

    /**
     * The view must already have a ViewGroup parent. restoreState runs before the listener is
     * stored, so the restore does not notify it. Removing before adding keeps a single layout
     * listener registration.
     */
    init {
        this.textureView = view
        this.parentView = textureView.parent as ViewGroup
        this.parentHeight = parentView.height
        this.parentWidth = parentView.width
        val detector = ScaleGestureDetector(textureView.context, ScaleListener())
        scaleDetector = detector
        this.gestureDetector = GestureDetector(textureView.context, GestureListener())
        if (restoreState != null) this.restoreState(restoreState)
        setMatrixUpdateListener(matrixUpdateListener)
        textureView.removeOnLayoutChangeListener(this)
        textureView.addOnLayoutChangeListener(this)
        this.orientation = textureView.resources.configuration.orientation
    }

    /**
     * FIT shows the whole frame inside the parent; FILL scales it to baseScale so it covers the
     * parent.
     */
    enum class ScaleConfiguration { FIT, FILL }

    /**
     * Snapshot produced by zoomState and consumed by restoreState. Its matrix and lastTouchPoint
     * may be the same objects a live controller is using.
     */
    data class ZoomState(
        var frameHeight: Int = 0,
        var frameWidth: Int = 0,
        var isScaling: Boolean = false,
        var wasScaledBeyondFill: Boolean = false,
        var lastTouchPoint: PointF = PointF(0f, 0f),
        var autoFill: Boolean = false,
        var keepFilled: Boolean = false,
        var hasZoomed: Boolean = false,
        var currentScaleConfiguration: ScaleConfiguration = ScaleConfiguration.FIT,
        var matrix: Matrix? = null,
        var parentHeight: Int = 0,
        var parentWidth: Int = 0,
        var currentScaleFactor: Float = 1f
    )

    /**
     * ZOOM_TOLERANCE is a 0.5% margin in double-tap comparisons. DOUBLE_TAP_ZOOM_FACTOR multiplies
     * the scale when zooming past fill. ANIMATION_DURATION_MS is the length of the double-tap
     * animation.
     */
    companion object {
        private const val ZOOM_TOLERANCE: Float = 1.005F
        private const val DOUBLE_TAP_ZOOM_FACTOR: Float = 1.7f
        private const val ANIMATION_DURATION_MS: Float = 500f
    }

}
