package com.privator.android_sdk.chat.notification.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A chat notification dismissed: its stored messages are dropped. */
internal class ChatNotificationDeleteActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra(ChatNotification.CHANNEL_ID)?.let { ChatMessagesStore.removeChannel(it) }
    }
}
