package com.privator.android_sdk.notification

/**
 * Tag interface for notification actions
 */
interface NotificationAction {

    /**
     * Execute the action
     */
    fun execute()
}
