package com.privator.android_sdk.notification

/**
 * Interface all notifications must implement
 *
 */
interface BaseNotification<out T> {

    /**
     * Show notification
     */
    fun show()
}
