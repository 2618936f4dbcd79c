package com.privator.android_common

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider

// The corner state of each Roundable view, kept beside the view (RoundedView's helpers read and
// write it).

/** The corner radius; negative = no clipping. */
var Roundable.mRadius: Float by FieldProperty { _: Roundable -> -1f }

/** Whether the view is drawn as a circle (or a pill) rather than with a set radius. */
var Roundable.mIsRounded: Boolean by FieldProperty { _: Roundable -> false }

private var Roundable.roundClipPath: Path? by FieldProperty { _: Roundable -> null }

/** The path the view's content is clipped to, once the view has a size. */
fun Roundable.getClipPath(): Path? = roundClipPath

/** Rebuilds the clip path for [view]'s size and radius, and redraws it. */
fun Roundable.calculateClippingRectAndApplyClipPath(view: View) {
    val radius = mRadius
    roundClipPath = if (radius < 0 || view.width == 0 || view.height == 0) null
    else Path().apply { addRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), radius, radius, Path.Direction.CW) }
    view.invalidate()
}

/** Clips the view's outline (and so its shadow and children) to rounded corners of [radius]. */
fun <T> T.setOutlineRadius(radius: Float) where T : View, T : Roundable {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
    clipToOutline = radius > 0
}
