/*
 * Turns events from the Twilio chat client into state changes on the SDK's ChatClient. Connection
 * changes switch between ONLINE and OFFLINE. The sync status is stored in twilioClientState.
 * Channels are retrieved only once sync has completed and the state is ONLINE, and both the sync
 * handler and the CONNECTED branch check this, so the fetch happens whichever event comes last.
 * Token expiry restarts the client, and errors go offline and schedule a retry. Joined channels
 * reach the repository only after their own synchronization finishes. Last-message updates fetch
 * new messages for notifications. Several callbacks have empty bodies and ignore their events.
 */
package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.persistence.ChannelSyncListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient as TwilioChatClient
import com.twilio.chat.ChatClient.SynchronizationStatus
import com.twilio.chat.ChatClientListener
import com.twilio.chat.ErrorInfo
import com.twilio.chat.User

/**
 * twilioClient is the instance this listener was attached to. retrieveChannels uses it, while
 * chatClient.chatClient can be replaced by a later successful creation.
 */
internal class ChatClientEventListener(private val chatClient: ChatClient, private val twilioClient: TwilioChatClient) : ChatClientListener {
    override fun onChannelSynchronizationChange(channel: Channel?) {}
    override fun onClientSynchronization(status: SynchronizationStatus?) {
        // Once stopped, sync updates are ignored and twilioClientState keeps its last value.
        if (chatClient.state == ChatClientState.STOPPED) return
        ChatCommunicationCenter.instance?.logger?.verbose(4096, text = "${chatClient.TAG} | client sync ...")
        ChatCommunicationCenter.instance?.logger?.debug(4096, text = "${chatClient.TAG} | client sync with status $status")
        chatClient.twilioClientState = status
        // Channels are fetched here only if the connection is already ONLINE. Otherwise the
        // CONNECTED branch of onConnectionStateChange fetches them when it sees the COMPLETED
        // status stored above.
        if (status == SynchronizationStatus.COMPLETED && chatClient.state == ChatClientState.ONLINE) chatClient.channelRepository?.retrieveChannels(twilioClient)
    }

    override fun onUserUpdated(user: User?, updateReason: User.UpdateReason?) {
        if (user == null) return
        // Only a change to online reachability refreshes the user in the current chat controller,
        // and other update reasons are ignored.
        if (updateReason == User.UpdateReason.REACHABILITY_ONLINE) chatClient.currentChatController?.updateUser(user)
    }

    override fun onChannelInvited(channel: Channel?) {}

    override fun onUserUnsubscribed(user: User?) {
        if (user == null) return
        ChatCommunicationCenter.instance?.logger?.verbose(4096, text = "${chatClient.TAG} | user ${user.identity} unsubscribed...")
    }

    override fun onTokenExpired() {
        ChatCommunicationCenter.instance?.logger?.verbose(4096, text = "${chatClient.TAG} | token has expired")
        // This call also runs in onTokenAboutToExpire, so start() can run twice for the same
        // token.
        chatClient.start()
    }

    override fun onNotificationSubscribed() {}
    override fun onAddedToChannelNotification(channelSid: String?) {}
    override fun onUserSubscribed(user: User?) {
        if (user == null) return
        ChatCommunicationCenter.instance?.logger?.verbose(4096, text = "${chatClient.TAG} | user ${user.identity} subscribed...")
    }

    override fun onNewMessageNotification(channelSid: String?, messageSid: String?, messageIndex: Long) {}
    override fun onTokenAboutToExpire() {
        ChatCommunicationCenter.instance?.logger?.verbose(4096, text = "${chatClient.TAG} | token is about to expire")
        chatClient.start()
    }

    override fun onChannelDeleted(channel: Channel?) {
        try {
            // A null channel makes channel!! throw. That exception, like any thrown by
            // deleteChannel, is caught and ignored, so the callback returns normally.
            chatClient.channelRepository?.deleteChannel(channel!!, null)
        } catch (e: Throwable) {
        }
    }

    override fun onInvitedToChannelNotification(channelSid: String?) {}
    override fun onChannelJoined(channelAdded: Channel?) {
        if (channelAdded == null) return
        // The channel is handled in onSyncronizationFinished rather than immediately when it is
        // joined.
        channelAdded.addListener(object : ChannelSyncListener() {
            override fun onSyncronizationFinished(channel: Channel) {
                // add channel to the repository and set it up if it is the current one
                if (chatClient.channelRepository == null || chatClient.chatClient == null) return
                // A channel without a unique name has no room structure key and is not added.
                if (channel.uniqueName == null) return
                // The repository derives the key from the channel. Comparing it with
                // currentChatRoomStructureKey decides whether the current chat controller must set
                // up this channel.
                val roomStructureKey = chatClient.channelRepository!!.getRoomStructureKeyForChannel(channel)
                chatClient.channelRepository?.addChannel(chatClient.chatClient!!, channel, roomStructureKey)
                if (roomStructureKey == chatClient.currentChatRoomStructureKey) chatClient.currentChatController?.setupChannel(roomStructureKey)
            }
        })
    }

    override fun onChannelAdded(channelAdded: Channel?) {}
    override fun onChannelUpdated(updatedChannel: Channel?, updateReason: Channel.UpdateReason?) {
        if(chatClient.state == ChatClientState.STOPPED) return
        ChatCommunicationCenter.instance?.logger?.verbose(4096, text = "${chatClient.TAG} | channel updated...")
        ChatCommunicationCenter.instance?.logger?.debug(4096, text = "${chatClient.TAG} | channel  $updatedChannel updated with reason $updateReason")
        // Updates are also dropped when applicationContext.get() returns null, in addition to a
        // missing client or channel status.
        if (chatClient.chatClient == null || updatedChannel?.status == null || chatClient.applicationContext.get() == null) return
        val roomStructureKey = chatClient.channelRepository?.getRoomStructureKeyForChannel(updatedChannel)
        // Only LAST_MESSAGE updates for rooms where canDisplayNotificationForChannel agrees fetch
        // the latest messages, which are delivered to onIncomingChatObservable. Other reasons only
        // log.
        if (roomStructureKey != null && updateReason == Channel.UpdateReason.LAST_MESSAGE && chatClient.canDisplayNotificationForChannel(roomStructureKey)) {
            chatClient.getLastMessagesForChannel(updatedChannel, chatClient.onIncomingChatObservable, null)
        }
    }

    override fun onNotificationFailed(error: ErrorInfo?) {}

    override fun onRemovedFromChannelNotification(channelSid: String?) {}

    override fun onConnectionStateChange(connectionState: TwilioChatClient.ConnectionState?) {
        ChatCommunicationCenter.instance?.logger?.info(4096, text = "${chatClient.TAG} | client connection state changed...")
        ChatCommunicationCenter.instance?.logger?.debug(4096, text = "${chatClient.TAG} | client connection $connectionState")
        // CONNECTED goes online. CONNECTING goes offline and calls channelRepository.offline()
        // directly, without offlineMode or a retry. Every other state, including null, changes to
        // OFFLINE inside offlineMode.
        when (connectionState) {
            TwilioChatClient.ConnectionState.CONNECTED -> {
                chatClient.changeState(ChatClientState.ONLINE)
                // This mirrors onClientSynchronization: channels are fetched here only if sync had
                // already completed before the connection came up.
                if (chatClient.twilioClientState == SynchronizationStatus.COMPLETED) chatClient.channelRepository?.retrieveChannels(twilioClient)
                // update all user status
                chatClient.chatClient?.users?.subscribedUsers?.forEach { user -> chatClient.currentChatController?.updateUser(user) }
                chatClient.reconnectionJob = null
                chatClient.reconnectionAttempts = 0
            }
            TwilioChatClient.ConnectionState.CONNECTING -> {
                chatClient.changeState(ChatClientState.OFFLINE)
                chatClient.channelRepository?.offline()
                chatClient.reconnectionJob = null
                chatClient.reconnectionAttempts = 0
            }
            else ->
                chatClient.offlineMode { chatClient.changeState(ChatClientState.OFFLINE) }
        }
        // Whatever the new state, the stored reconnection job and attempt count are cleared, so a
        // later error starts retrying from attempt zero.
        chatClient.reconnectionJob = null
        chatClient.reconnectionAttempts = 0
    }

    override fun onError(error: ErrorInfo?) {
        // After a stop, client errors do not trigger a reconnection.
        if(chatClient.state == ChatClientState.STOPPED) return
        ChatCommunicationCenter.instance?.logger?.error(4096, text = "${chatClient.TAG} | client error $error")
        chatClient.offlineMode {
            chatClient.changeState(ChatClientState.OFFLINE)
            // This is the same retry as a failed creation in ChatClientCreationCallback, with the
            // delay based on the current attempt count.
            chatClient.reconnectionJob = chatClient.retryWithDelayFactor(chatClient.reconnectionAttempts) { chatClient.start() }
        }
    }
}
