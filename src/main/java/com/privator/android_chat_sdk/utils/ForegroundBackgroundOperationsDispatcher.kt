/*
 * Keeps one process-wide foreground flag that the lifecycle callbacks set on start and stop.
 * setForeground can also set it directly. The flag lives in the companion object, so every
 * instance and the static accessors share it, and the last write wins.
 */
package com.privator.android_chat_sdk.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Observes process state changes
 *
 */
class ForegroundBackgroundOperationsDispatcher : LifecycleObserver {

    companion object {
        /**
         * Starts false, so isForeground reports background until an ON_START arrives or
         * setForeground is called.
         */
        private var foreground = false

        /**
         * Set foreground
         */
        fun setForeground(value: Boolean) {
            foreground = value
        }

        /**
         * Is foreground
         */
        fun isForeground(): Boolean = foreground

    }

    /**
     * On enter background
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        // Runs only if this observer is registered with a lifecycle owner. Without that, the flag
        // changes only through setForeground.
        foreground = false
    }

    /**
     * On enter foreground
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        foreground = true
    }
}
