/*
 * Tracks whether the app is visible in a flag shared through the companion object, and pauses or
 * resumes the SDK client as lifecycle events arrive. On ON_STOP it clears the flag and then pauses
 * the client; on ON_START it sets the flag and then resumes it.
 */
package com.privator.android_sdk

import androidx.lifecycle.Lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.privator.android_sdk.client.PrivatorSDKClient

internal class ForegroundBackgroundOperationsDispatcher : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        foreground = false
        PrivatorSDKClient.instance.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        foreground = true
        PrivatorSDKClient.instance.resume()
    }

    companion object {

        /**
         * Belongs to the companion rather than an instance, and setForeground can change it
         * outside lifecycle events.
         */
        internal var foreground = false

        fun setForeground(foreground: Boolean) {
            Companion.foreground = foreground
        }

        fun isForeground() = foreground
    }
}
