/*
 * Reads privator_round and privator_corner_radius once when inflated from XML and hands them to
 * RoundedView, then calls setRoundClip after every normal draw pass. A true privator_round wins
 * over any radius.
 */
package com.privator.sdk_design.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.privator.android_common.RoundedView
import com.privator.sdk_design.R

/**
 * A default privator [FrameLayout] that can be rounded depending on the privator_round and privator_corner_radius attributes user sets
 */
open class RoundableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RoundedView {

    init {
        // Without attrs, as when built in code, neither attribute is read.
        attrs?.run {
            val attributes = context.theme.obtainStyledAttributes(this, R.styleable.RoundableStyle, defStyleAttr, 0)
            try {
                // When privator_round is true, any privator_corner_radius is ignored.
                if (attributes.getBoolean(R.styleable.RoundableStyle_privator_round, false)) round<RoundableFrameLayout>(true)
                else {
                    val radius = attributes.getDimensionPixelSize(R.styleable.RoundableStyle_privator_corner_radius, 0)
                    // A missing attribute yields 0, so no radius is set.
                    if (radius > 0) setCornerRadius<RoundableFrameLayout>(radius.toFloat())
                }
            } finally {
                // Runs in finally so the TypedArray is recycled even if a read throws.
                attributes.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setRoundClip(canvas)
    }

}
