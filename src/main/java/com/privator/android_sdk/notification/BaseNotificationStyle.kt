package com.privator.android_sdk.notification

/**
 * Set how the notification should look like
 *
 */
interface BaseNotificationStyle<out T> {

    /**
     * Set, at runtime, the color of the notification.
     * @param color of the notification
     * @return this style
     */
    fun setNotificationColor(color: Int): T

    /**
     * Set small icon of the notification
     * @param resId the resource id of the drawable
     * @return this style
     */
    fun setNotificationSmallIcon(resId: Int): T
}
