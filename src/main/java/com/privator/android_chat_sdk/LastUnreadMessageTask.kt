package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.model.RetrieveLastMessagesRequest
import com.privator.android_chat_sdk.persistence.ChannelSyncListener
import com.twilio.chat.Channel

internal class LastUnreadMessageTask(private val client: ChatClient, private val alias: String, private val onLastUnreadMessage: OnLastUnreadMessageListener?) : () -> Unit {

    override fun invoke() {
        if (client.state == ChatClientState.UNINITIALIZED)
            return
        // While not online the request is queued at most once per alias. A second request for the
        // same alias is dropped.
        if (client.state != ChatClientState.ONLINE) {
            if (client.retrieveLastMessagesRequests.firstOrNull { it.alias == alias } != null)
                return
            client.retrieveLastMessagesRequests.add((RetrieveLastMessagesRequest(alias, onLastUnreadMessage)))
            return
        }

        // check if channel exist
        val dbKey = client.channelRepository?.generateRoomStructureKey(client.myAlias!!, alias)!!
        client.createChannelIfNeeded(alias, dbKey, null)
        // If the channel is still absent after createChannelIfNeeded, the task ends without a
        // callback.
        val channel = client.channelRepository?.channels?.get(dbKey) ?: return

        channel.addListener(object : ChannelSyncListener(Channel.SynchronizationStatus.ALL) {
            override fun onSyncronizationFinished(channel: Channel) {
                // Removed first so a later sync event cannot trigger a second fetch. The queued
                // request for this alias is cleared afterwards.
                channel.removeListener(this)
                client.getLastMessagesForChannel(channel, null, onLastUnreadMessage)
                client.retrieveLastMessagesRequests.firstOrNull { it.alias == alias }?.let { client.retrieveLastMessagesRequests.remove(it) }
            }
        })
    }
}
