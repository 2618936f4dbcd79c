package com.privator.android_sdk.call.notification.internal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.privator.android_sdk.notification.NotificationHelper

/**
 * The call notification channel (created on the client's init) and the helper that cancels the
 * call notifications.
 */
internal object NotificationChannelConfig {

    const val CHANNEL_ID = "com.privator.android_sdk.notification_channel_call"

    val HELPER = NotificationHelper()

    fun install(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_HIGH))
    }
}
