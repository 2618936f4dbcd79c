package com.privator.android_sdk.chat.notification

import com.privator.android_sdk.chat.model.ChatInfo
import com.privator.android_sdk.intent.chat.IncomingChat

/**
 * Told of each incoming chat message (as an [IncomingChat] to show), and of its notification
 * before it is posted.
 */
interface ChatNotificationListener {

    fun onIncomingChat(chat: IncomingChat, isDnd: Boolean, isScreenLocked: Boolean)

    fun onCreateNotification(chatInfo: ChatInfo, notificationStyle: ChatNotificationStyle)
}
