package com.privator.android_sdk.utils

import android.app.Notification
import android.app.NotificationManager

/**
 * Extension method to cancel a notification by id
 * @param id the id
 */
fun NotificationManager.cancel(id: String) {
    // Must hash the same way as notify to hit the same notification. Different strings can share a
    // hash.
    cancel(id.hashCode())
}

/**
 * Extension method to show a notification
 *
 * @param id the id
 * @param notification the notification to show
 */
fun NotificationManager.notify(id: String, notification: Notification) {
    notify(id.hashCode(), notification)
}
