package com.privator.sdk_design.extensions

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Highlights this view with a slow, endless fade in and out (the focus highlight where foregrounds are not drawn). */
fun View.pulse() {
    startAnimation(AlphaAnimation(1f, 0.5f).apply {
        duration = 500
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}

/** Stops the [pulse] of this view. */
fun View.cancelPulse() = clearAnimation()

/** Sets this view's start padding, keeping the others. */
fun View.setPaddingStart(pixels: Int) = setPaddingRelative(pixels, paddingTop, paddingEnd, paddingBottom)

/** Sets this view's end padding, keeping the others. */
fun View.setPaddingEnd(pixels: Int) = setPaddingRelative(paddingStart, paddingTop, pixels, paddingBottom)

/** Puts [view] in this view's place in its parent (same position and layout parameters), taking it from any parent it had. */
fun View.replaceWith(view: View) {
    val parent = parent as? ViewGroup ?: return
    (view.parent as? ViewGroup)?.removeView(view)
    val index = parent.indexOfChild(this)
    parent.removeView(this)
    parent.addView(view, index, layoutParams)
}

/** Touches this view at ([x], [y]): a press and its release. */
fun View.createTouch(x: Float, y: Float) {
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
        dispatchTouchEvent(event)
        event.recycle()
    }
}
