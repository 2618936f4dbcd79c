package com.privator.sdk_design.smartglass.call.menu.utils

import android.view.MotionEvent

/**
 * Interface to intercept [MotionEvent]
 */
internal interface MotionEventInterceptor {

    /**
     * Called when [MotionEvent] is intercepted
     */
    fun onMotionEventIntercepted(event: MotionEvent)
}
