package com.privator.android_sdk.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.PowerManager

/** Turns the screen on for a few seconds (the wake lock releases itself). */
@Suppress("DEPRECATION")
fun awakeScreenWithTimeout(context: Context, tag: String, timeoutMs: Long = 3000) {
    val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK, tag).acquire(timeoutMs)
}

/** Posts [notification] under the string [id] (its hash, as [cancel] removes it). */
fun showNotification(manager: NotificationManager, id: String, notification: Notification) {
    manager.notify(id, notification)
}
