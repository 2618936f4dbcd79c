package com.privator.android_sdk.call.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 *  A recycler view that stops any residual inertial scroll as soon as user touches the screen
 */
internal class ScrollStopRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Stops any residual inertial scroll as soon as user touches the screen
     *
     * @param e the motion event
     * @return `true` if this will intercept touch motion otherwise `false`
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Only a touch-down while settling stops the fling; returning false never intercepts, so
        // children still receive every touch.
        if (e.action == MotionEvent.ACTION_DOWN && scrollState == SCROLL_STATE_SETTLING)
            stopScroll()
        return false
    }
}
