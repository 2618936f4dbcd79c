package com.privator.android_sdk.chat.notification.internal

import com.privator.android_sdk.notification.NotificationHelper

/** The helper that cancels a chat channel's notification (posted under the channel id). */
internal object ChatNotificationChannelConfig {

    val HELPER = NotificationHelper()
}
