/*
 * Handles the broadcast sent when a chat notification is tapped: the channel's stored messages are
 * dropped first, then the client opens the chat with the initiator.
 */
package com.privator.android_sdk.chat.notification.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.privator.android_sdk.client.PrivatorSDKClient

/** A tap on a chat notification: its messages are read, the chat opens. */
internal class ChatNotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val channelId = intent.getStringExtra(ChatNotification.CHANNEL_ID) ?: return
        ChatMessagesStore.removeChannel(channelId)
        // Without an initiator alias the messages are still dropped, but no chat opens.
        val alias = intent.getStringExtra("INITIATOR_USER_ALIAS_KEY") ?: return
        (PrivatorSDKClient.instance as PrivatorSDKClient).showChatActivity(alias, channelId, intent.extras)
    }
}
