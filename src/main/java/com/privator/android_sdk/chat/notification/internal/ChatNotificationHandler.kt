package com.privator.android_sdk.chat.notification.internal

import android.content.Context
import com.privator.android_chat_sdk.IncomingChatMessage
import com.privator.android_sdk.chat.PrivatorChatActivity

/**
 * First stop of an incoming message: a message of the chat that is open in the foreground is read
 * there, so its channel's notification and stored messages are dropped.
 */
internal object ChatNotificationHandler {

    fun onIncomingMessage(context: Context, incomingChatMessage: IncomingChatMessage) {
        val activity = PrivatorChatActivity.currentActivity() ?: return
        if (activity.isInForeground() && activity.currentChannelId() == incomingChatMessage.channelId) {
            ChatMessagesStore.removeChannel(incomingChatMessage.channelId)
            ChatNotificationChannelConfig.HELPER.cancelNotification(context, incomingChatMessage.channelId)
        }
    }
}
