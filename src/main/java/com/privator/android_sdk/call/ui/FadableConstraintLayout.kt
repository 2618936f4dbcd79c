/*
 * Provides a ConstraintLayout that keeps the rounding of RoundableConstraintLayout and meets the
 * FadableViewGroup contract, with a solid black fade background and a pivot id read from the
 * mutable pivotViewId. On detach it resets the fading view, then removes and forgets its pointer
 * views.
 */
package com.privator.android_sdk.call.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.privator.sdk_design.layout.RoundableConstraintLayout
import com.privator.sdk_design.widgets.FadableViewGroup
import com.privator.sdk_design.widgets.setFadingView

/**
 * The default fadable layout implementation
 */
@SuppressLint("ViewConstructor")
internal open class FadableConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RoundableConstraintLayout(context, attrs, defStyleAttr), FadableViewGroup<ConstraintLayout> {

    // the id of the pivot view
    var pivotViewId: Int = -1

    /**
     * A new black ColorDrawable is built on every read, so no two callers share one instance.
     */
    override val fadeBackground: Drawable
        get() = ColorDrawable(Color.BLACK)

    /**
     * Never null here: while no pivot id is assigned, the field's default of -1 is returned.
     */
    override val fadePivotViewId: Int?
        get() = pivotViewId

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setFadingView(null)
        // Each pointer view is removed from this layout before the map is cleared, so detaching
        // leaves no pointer children behind.
        pointerViews.values.forEach { removeView(it) }
        pointerViews.clear()
        pointerViewMatrix = null
    }
}
