package com.privator.sdk_design.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.privator.android_common.RoundedView
import com.privator.sdk_design.R

/**
 * A default privator [ConstraintLayout] that can be rounded depending on the privator_round and privator_corner_radius attributes user sets
 */
open class RoundableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RoundedView {

    init {
        attrs?.run {
            val attributes = context.theme.obtainStyledAttributes(this, R.styleable.RoundableStyle, defStyleAttr, 0)
            try {
                // privator_round takes precedence: the corner radius is read only when round is
                // false.
                if (attributes.getBoolean(R.styleable.RoundableStyle_privator_round, false)) round<RoundableConstraintLayout>(true)
                else {
                    val radius = attributes.getDimensionPixelSize(R.styleable.RoundableStyle_privator_corner_radius, 0)
                    // A zero or missing radius leaves the layout unrounded.
                    if (radius > 0) setCornerRadius<RoundableConstraintLayout>(radius.toFloat())
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                attributes.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setRoundClip(canvas)
    }
}
