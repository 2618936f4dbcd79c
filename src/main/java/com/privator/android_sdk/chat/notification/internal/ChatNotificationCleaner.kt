package com.privator.android_sdk.chat.notification.internal

import android.content.Context

/** Forgets the messages of every chat notification and cancels them (the user's cache is cleared). */
internal object ChatNotificationCleaner {

    fun clear(context: Context) {
        ChatMessagesStore.clear()
        ChatNotificationChannelConfig.HELPER.cancelAllNotifications(context)
    }
}
