/*
 * Shared base for chat notifications, carrying the incoming message, its title and extras, the
 * chat icon and the chat channel id.
 */
package com.privator.android_sdk.chat.notification.internal

import android.content.Context
import android.os.Bundle
import com.privator.android_chat_sdk.IncomingChatMessage
import com.privator.android_sdk.R
import com.privator.android_sdk.chat.notification.ChatNotificationStyle
import com.privator.android_sdk.notification.BaseNotificationImpl

internal abstract class BaseChatNotification(
        val context: Context,
        val title: String?,
        val incomingChatMessage: IncomingChatMessage,
        var notificationExtras: Bundle?) : BaseNotificationImpl<BaseChatNotification, ChatNotificationStyle>(), ChatNotificationStyle {

    override var smallIconResInt: Int = R.drawable.ic_privator_chat

    /**
     * A fixed chat channel id, separate from the call notification channel.
     */
    val notificationChannelId: String = "com.privator.android_sdk.notification_channel_chat"
}
