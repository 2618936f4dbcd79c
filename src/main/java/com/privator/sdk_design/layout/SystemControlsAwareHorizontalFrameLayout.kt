/*
 * Keeps its start and end padding equal to the left and right system view insets reported by
 * SystemViewLayoutOffsetListener. It registers with that listener, keyed by the hosting
 * FragmentActivity, only while attached to a window, and removes itself on detach; top and bottom
 * insets are ignored.
 */
package com.privator.sdk_design.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.privator.sdk_design.extensions.scanForFragmentActivity
import com.privator.sdk_design.extensions.setPaddingEnd
import com.privator.sdk_design.extensions.setPaddingStart
import com.privator.sdk_design.utils.systemviews.SystemViewLayoutObserver
import com.privator.sdk_design.utils.systemviews.SystemViewLayoutOffsetListener

/**
 * A default privator [FrameLayout] that applies the left/right system views width as its start/end padding
 */
open class SystemControlsAwareHorizontalFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SystemViewLayoutObserver {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no FragmentActivity is found from the context, the view never registers and its
        // padding is left unchanged.
        context.scanForFragmentActivity()?.apply {
            SystemViewLayoutOffsetListener.addObserver(this, this@SystemControlsAwareHorizontalFrameLayout)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.scanForFragmentActivity()?.apply {
            SystemViewLayoutOffsetListener.removeObserver(this, this@SystemControlsAwareHorizontalFrameLayout)
        }
    }

    override fun onTopInsetChanged(pixels: Int) {
        //ignore
    }

    override fun onBottomInsetChanged(pixels: Int) {
        //ignore
    }

    override fun onLeftInsetChanged(pixels: Int) {
        // Posted so the padding change runs later on the view's message queue rather than inside
        // the callback.
        post { setPaddingStart(pixels) }
    }

    override fun onRightInsetChanged(pixels: Int) {
        post { setPaddingEnd(pixels) }
    }
}
