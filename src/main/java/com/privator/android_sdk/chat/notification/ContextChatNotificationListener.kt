package com.privator.android_sdk.chat.notification

import android.content.Context
import com.privator.android_sdk.chat.model.ChatInfo
import com.privator.android_sdk.intent.chat.IncomingChat
import java.lang.ref.WeakReference

/**
 * The default chat listener: shows the incoming chat, as a notification only in do-not-disturb
 * with the screen unlocked.
 */
class ContextChatNotificationListener(private val mContext: WeakReference<Context>) : ChatNotificationListener {

    override fun onIncomingChat(chat: IncomingChat, isDnd: Boolean, isScreenLocked: Boolean) {
        mContext.get()?.run {
            if (isDnd && !isScreenLocked) chat.asNotification().show(this)
            else chat.show(this)
        }
    }

    override fun onCreateNotification(chatInfo: ChatInfo, notificationStyle: ChatNotificationStyle) {
    }
}
