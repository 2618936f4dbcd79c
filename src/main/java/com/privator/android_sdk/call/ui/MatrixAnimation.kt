/*
 * Animates between two matrices by interpolating only their scale and translation entries. The
 * init block reads these entries once from each 3x3 value array into PointF fields.
 * applyTransformation builds each frame's matrix from those cached points. setAnimated picks a 300
 * ms or zero duration, and both start() and startAnimated() set it before handing off to
 * Animation.start().
 */
package com.privator.android_sdk.call.ui

import android.graphics.Matrix
import android.graphics.PointF
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * A matrix animation
 *
 * @param startMatrix A [Matrix] to set as start point of the animation
 * @param endMatrix A [Matrix] to set as end point of the animation
 * @suppress
 *
 */
internal class MatrixAnimation @JvmOverloads constructor(startMatrix: Matrix, endMatrix: Matrix, animated: Boolean = true) : Animation() {

    val startMatrix: Matrix
    val endMatrix: Matrix
    private val scaleStart: PointF
    private val scaleEnd: PointF
    private val translateStart: PointF
    private val translateEnd: PointF
    private var animated = true

    init {
        this.startMatrix = startMatrix
        this.endMatrix = endMatrix

        val startMatrixValues = FloatArray(9)
        val endMatrixValues = FloatArray(9)
        startMatrix.getValues(startMatrixValues)
        endMatrix.getValues(endMatrixValues)

        // Skew and perspective entries are never read.
        scaleStart = PointF(startMatrixValues[Matrix.MSCALE_X], startMatrixValues[Matrix.MSCALE_Y])
        scaleEnd = PointF(endMatrixValues[Matrix.MSCALE_X], endMatrixValues[Matrix.MSCALE_Y])

        translateStart = PointF(startMatrixValues[Matrix.MTRANS_X], startMatrixValues[Matrix.MTRANS_Y])
        translateEnd = PointF(endMatrixValues[Matrix.MTRANS_X], endMatrixValues[Matrix.MTRANS_Y])

        // Keeps the final transformation applied after the animation ends.
        fillAfter = true
        setAnimated(animated)
    }

    fun setAnimated(animated: Boolean): MatrixAnimation {
        this.animated = animated
        duration = (if (animated) 300L else 0).toLong()
        return this
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        val matrix = t.matrix
        // The factor is end/start*t + (1 - t), so start times this factor interpolates linearly
        // from start to end. For example, with start 2, end 4 and t 0.5 the factor is 1.5, giving
        // a total scale of 3.
        val partialScale = PointF(scaleEnd.x * interpolatedTime / scaleStart.x + 1.0f - interpolatedTime,
                scaleEnd.y * interpolatedTime / scaleStart.y + 1.0f - interpolatedTime)
        val partialTranslate = PointF((translateEnd.x - translateStart.x) * interpolatedTime, (translateEnd.y - translateStart.y) * interpolatedTime)

        // Both scales are about the origin and come before the translations, so the translation
        // values are not scaled.
        matrix.postScale(scaleStart.x, scaleStart.y, 0.0f, 0.0f)
        matrix.postScale(partialScale.x, partialScale.y, 0.0f, 0.0f)
        matrix.postTranslate(translateStart.x, translateStart.y)
        matrix.postTranslate(partialTranslate.x, partialTranslate.y)
    }

    /**
     * Starts this animation
     */
    fun startAnimated(animated: Boolean) {
        setAnimated(animated)
        super.start()
    }

    /**
     * Starts this animation
     */
    override fun start() {
        // Always resets the duration to 300 ms, overriding an earlier setAnimated(false).
        setAnimated(true)
        super.start()
    }
}
