/*
 * Provides a RelativeLayout that meets the FadableViewGroup contract, with a solid black fade
 * background and a pivot id read from pivotViewId, and resets its fading view when detached.
 */
package com.privator.android_sdk.call.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.privator.sdk_design.widgets.FadableViewGroup
import com.privator.sdk_design.widgets.setFadingView

/**
 * The default fadable layout implementation
 */
@SuppressLint("ViewConstructor")
internal open class FadableRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), FadableViewGroup<RelativeLayout> {

    // the id of the pivot view
    var pivotViewId = -1

    /**
     * Built anew on each read, so callers never share a drawable instance.
     */
    override val fadeBackground: Drawable
        get() = ColorDrawable(Color.BLACK)

    /**
     * Returns -1, not null, while no pivot id has been assigned.
     */
    override val fadePivotViewId: Int?
        get() = pivotViewId

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs after the superclass detach; this variant has no pointer views to clean up.
        setFadingView(null)
    }
}
