/*
 * Pauses or resumes a ScreenCapturer to match app visibility. After registerLifecycleCallbacks
 * adds the listener to ActivityTracker, each resume, pause or stop of a tracked activity runs
 * updateCaptureState. That method posts a check to the current activity's content view and passes
 * the result to applyCapturing. Capture resumes only when the app is in the foreground and some
 * tracked activity is visible, leaving out the call activities while the call activity is in PIP
 * mode. unregisterLifecycleCallbacks detaches the listener.
 */
package com.privator.android_sdk.screen_sharing.capture

import android.app.Activity
import android.view.View
import com.privator.android_sdk.ForegroundBackgroundOperationsDispatcher
import com.privator.android_sdk.call.PrivatorCallActivity
import com.privator.android_sdk.call.PrivatorCallSingleInstanceActivity
import com.privator.android_sdk.utils.ActivityTracker
import com.privator.android_sdk.utils.isVisible
import com.privator.core_av.capturer.ScreenCapturer

internal class CapturePauseController(private val capturer: ScreenCapturer) {

    private val lifecycleCallbacks = object : ActivityTracker.ActivityLifecycleListener {
        override fun onActivityResumed(activity: Activity) = updateCaptureState()
        override fun onActivityStopped(activity: Activity) = updateCaptureState()
        override fun onActivityPaused(activity: Activity) = updateCaptureState()
    }

    private fun updateCaptureState() {
        val content = ActivityTracker.getInstance().currentActivity?.findViewById<View>(android.R.id.content)

        // Posting runs the check after the current lifecycle callback returns. With no current
        // activity or content view nothing runs, and the capturer keeps its state.
        content?.post {
            var enable = false

            // Only when the app is in foreground
            if (ForegroundBackgroundOperationsDispatcher.isForeground()) {
                // check if the call activity is pip or not.
                val isCallActivityInPip = PrivatorCallActivity.getInstance()?.isInPipMode ?: false

                // Get all activities except the PrivatorCallActivity and PrivatorCallSingleInstanceActivity if the call activity is in PIP mode
                val filteredActivities = ActivityTracker.getInstance().getActivities().filter {
                    // An activity is dropped only when its component name contains either call
                    // activity class name and the call activity is in PIP. A cleared reference
                    // gives the string "null", stays in the list and counts as not visible.
                    !(
                        (it.get()?.componentName.toString().contains(PrivatorCallActivity::class.java.name) or
                            (it.get()?.componentName.toString().contains(PrivatorCallSingleInstanceActivity::class.java.name))) and
                            isCallActivityInPip
                        )
                }

                // Check if there is at least one remaining activity that is visible.
                enable = filteredActivities.isNotEmpty() && filteredActivities.any { it.get()?.isVisible() ?: false }
            }

            applyCapturing(enable)
        }
    }

    private fun applyCapturing(apply: Boolean) = if (apply) capturer.resume() else capturer.pause()

    fun registerLifecycleCallbacks(): Boolean =
        ActivityTracker.getInstance().addListener(lifecycleCallbacks)

    fun unregisterLifecycleCallbacks(): Boolean =
        ActivityTracker.getInstance().removeListener(lifecycleCallbacks)
}
