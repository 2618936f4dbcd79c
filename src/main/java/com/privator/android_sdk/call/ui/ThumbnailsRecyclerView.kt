/*
 * Keeps this list's height at a quarter of getMinDecorViewDimension and widens its side margins by
 * system view insets. It registers as an observer with the shared SystemViewLayoutOffsetListener
 * only while attached to a window. Inset and configuration callbacks post their updates, so they
 * run later on the view's message queue.
 */
package com.privator.android_sdk.call.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.privator.sdk_design.extensions.dp2px
import com.privator.sdk_design.extensions.getMinDecorViewDimension
import com.privator.sdk_design.extensions.scanForFragmentActivity
import com.privator.sdk_design.utils.systemviews.SystemViewLayoutObserver
import com.privator.sdk_design.utils.systemviews.SystemViewLayoutOffsetListener
import kotlin.math.max

/**
 * A [RecyclerView] with resize based on system view insets
 */
internal class ThumbnailsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr), SystemViewLayoutObserver {

    /**
     * Base side margin. Insets are added on top of it.
     */
    private val marginPx: Int = context.dp2px(16f)

    init {
        updateHeight()
    }

    fun updateHeight() {
        // Skipped while layout params are unset, so the init call may do nothing for a view that
        // has no parent yet.
        takeIf { layoutParams != null }?.apply {
            // For example, a value of 1080 gives a height of 270 px.
            layoutParams.height = context.getMinDecorViewDimension() / 4
            requestLayout()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Uses the same activity as the removal on detach, so the registration is undone.
        context.scanForFragmentActivity()?.apply { SystemViewLayoutOffsetListener.Instance.addObserver(this, this@ThumbnailsRecyclerView) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.scanForFragmentActivity()?.apply { SystemViewLayoutOffsetListener.Instance.removeObserver(this, this@ThumbnailsRecyclerView) }
    }

    override fun onRightInsetChanged(inset: Int) {
        post {
            updateHeight()
            // max keeps the margin at marginPx or more. At density 3, marginPx is 48, so an inset
            // of 96 gives 144.
            val rightMargin = max(marginPx + inset, marginPx)
            // The parent must supply MarginLayoutParams. Both end and right are set, so either
            // layout direction gets the margin.
            layoutParams = (layoutParams as MarginLayoutParams).apply { marginEnd = rightMargin; this.rightMargin = rightMargin }
            requestLayout()
        }
    }

    override fun onLeftInsetChanged(inset: Int) {
        post {
            updateHeight()
            val leftMargin = max(marginPx + inset, marginPx)
            layoutParams = (layoutParams as MarginLayoutParams).apply { marginStart = leftMargin; this.leftMargin = leftMargin }

        }
    }

    override fun onBottomInsetChanged(inset: Int) {
        post { updateHeight() }
    }

    override fun onTopInsetChanged(inset: Int) {
        post { updateHeight() }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        post {
            updateHeight()
        }
    }
}
