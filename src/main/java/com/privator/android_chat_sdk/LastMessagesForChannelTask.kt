/*
 * Fetches the last stored message for a Twilio channel, but only once that channel is fully
 * synchronized. When it already is, the channel is stored locally and its row is found by room
 * structure key. The row's dbId is then passed with a LastMessagesForChannelCallback to
 * getLastMessage. Otherwise a listener waits for full sync and reruns the request through
 * client.getLastMessagesForChannel.
 */
package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.persistence.PrivatorChatDatabase
import com.privator.android_chat_sdk.persistence.ChannelSyncListener
import com.twilio.chat.Channel

internal class LastMessagesForChannelTask(private val client: ChatClient, private val channel: Channel, private val observer: OnIncomingChatMessageObserver?, private val onLastUnreadMessage: OnLastUnreadMessageListener?) : () -> Unit {

    override fun invoke() {
        if (channel.synchronizationStatus == Channel.SynchronizationStatus.ALL) {
            val db      = PrivatorChatDatabase.Factory.getDatabase(client.applicationContext.get()!!)!!.channelDao()
            // A missing repository, key or row ends the task silently, without notifying either
            // listener.
            val dbKey   = client.channelRepository?.getRoomStructureKeyForChannel(channel) ?: return
            client.channelRepository?.storeChannel(channel)
            // This local shadows the constructor's channel, so the callback below uses
            // this.channel for the Twilio channel.
            val channel = db.findByLocalId(dbKey)
            val dbId    = channel?.dbId ?: return
            client.chatMessageRepository?.getLastMessage(dbId, LastMessagesForChannelCallback(client, this.channel, observer, onLastUnreadMessage, dbKey, db))
        } else channel.addListener(object: ChannelSyncListener(Channel.SynchronizationStatus.ALL) {
            override fun onSyncronizationFinished(channel: Channel) {
                client.getLastMessagesForChannel(channel, observer, onLastUnreadMessage)
                // The listener removes itself, so the rerun happens once.
                channel.removeListener(this)
            }
        })

    }
}
