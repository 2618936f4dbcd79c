/*
 * Slides a view upward, partly out of sight, when its hiding timer finishes, and slides it back to
 * its resting place when shown, with hidden recording the current state. The timer comes from the
 * HideableWidget contract, and only showAndRestartTimer starts it again.
 */
package com.privator.android_sdk.call.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import com.privator.sdk_design.extensions.dp2px
import com.privator.sdk_design.widgets.HideableWidget

/**
 * Default top anchor hideable view
 */
internal class HideableTopAnchor @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attributeSet, defStyleAttr), HideableWidget {

    override var hidingTimer: CountDownTimer? = null
    var hidden = false
    /**
     * Both directions animate over 300 ms.
     */
    private var animationDuration = 300L

    /**
     * Does not touch the timer, so no new hiding countdown is started.
     */
    fun show() {
        hidden = false
        animate()
            .translationY(0f)
            .setDuration(animationDuration)
            .start()
    }

    fun showAndRestartTimer() {
        hidden = false
        animate()
            .translationY(0f)
            .setDuration(animationDuration)
            .start()
        // Does nothing while no timer has been assigned.
        hidingTimer?.start()
    }

    override fun onHidingTimerFinished() {
        hidden = true
        // The view rises by half its height minus 16 dp, so its lower part stays on screen; for
        // example, a height of 200 px with 16 dp = 48 px gives translationY = -100 + 48 = -52.
        animate()
            .translationY((-(height / 2) + context.dp2px(16f)).toFloat())
            .setDuration(animationDuration)
            .start()
    }
}
