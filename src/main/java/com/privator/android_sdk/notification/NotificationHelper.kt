package com.privator.android_sdk.notification

import android.app.NotificationManager
import android.content.Context

/**
 * Cancels the SDK's notifications: by id and tag, by the string id a chat channel posts under, or
 * all of them.
 */
class NotificationHelper internal constructor() {

    private fun manager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun cancelNotification(context: Context, notificationId: Int, tag: String? = null) {
        manager(context).cancel(tag, notificationId)
    }

    fun cancelNotification(context: Context, id: String) {
        manager(context).cancel(id.hashCode())
    }

    fun cancelAllNotifications(context: Context) {
        manager(context).cancelAll()
    }
}
