package com.privator.sdk_design.extensions

import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import kotlin.math.min

/** [dp] density-independent pixels in pixels. */
fun Context.dp2px(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

/** The activity this context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.scanForFragmentActivity(): FragmentActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}

/** The shorter side of the window (of the screen when the context has no window yet). */
fun Context.getMinDecorViewDimension(): Int {
    val decorView = scanForFragmentActivity()?.window?.decorView
    if (decorView != null && decorView.width > 0 && decorView.height > 0) return min(decorView.width, decorView.height)
    val metrics = resources.displayMetrics
    return min(metrics.widthPixels, metrics.heightPixels)
}

/** True on a device whose shorter side is at least 600dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

val Context.isTablet: Boolean
    @JvmName("isTabletDevice") get() = isTablet()

/** The activity this context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.getActivity(): android.app.Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is android.app.Activity) return context
        context = context.baseContext
    }
    return null
}
