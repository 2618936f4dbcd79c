/*
 * Adds corner rounding to views that implement Roundable. round posts a radius of half the shorter
 * side. setCornerRadius stores the radius, sets the outline radius and reapplies clipping on each
 * layout change. setRoundClip clips the canvas while drawing. The receiver-less overloads cast
 * this to the View type, so the implementer must be a View.
 */
package com.privator.android_common

import android.graphics.Canvas
import android.view.View
import kotlin.math.min

interface RoundedView : Roundable {

    fun <T> T.setRoundClip(canvas: Canvas?) where T : View, T : Roundable {
        val radius = mRadius
        // A negative radius means no clipping, and the canvas is left untouched.
        if (radius < 0) return
        val clipPath = getClipPath()
        if (clipPath != null && canvas != null) canvas.clipPath(clipPath)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> radius(): Float where T : View, T : Roundable = (this as T).radius()

    fun <T> T.radius(): Float where T : View, T : Roundable = mRadius

    @Suppress("UNCHECKED_CAST")
    fun <T> round(rounded: Boolean) where T : View, T : Roundable = (this as T).round(rounded)

    fun <T> T.round(rounded: Boolean) where T : View, T : Roundable {
        mIsRounded = rounded
        // Posted so that width and height are read after layout: a 100x60 view gets radius
        // min(100, 60) / 2 = 30, and unrounding gives 0.
        this@round.post {
            setCornerRadius(if (rounded) min(width, height) / 2f else 0f)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> rounded(): Boolean where T : View, T : Roundable = (this as T).rounded()

    fun <T> T.rounded(): Boolean where T : View, T : Roundable = mIsRounded

    @Suppress("UNCHECKED_CAST")
    fun <T> setCornerRadius(radius: Float) where T : View, T : Roundable = (this as T).setCornerRadius(radius)

    fun <T> T.setCornerRadius(radius: Float) where T : View, T : Roundable {

        mRadius = radius
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            calculateClippingRectAndApplyClipPath(this)
        }
        setOutlineRadius(radius)
    }
}
