package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.persistence.ChannelDao
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.twilio.chat.Channel

/**
 * Receives the last message stored for a channel: the messages after it are fetched through
 * [ChannelLastMessageHandler], or, with none stored, the channel's newest ones; the observer and
 * the unread-message listener hear of them.
 *
 * @param chatClient the chat client fetching the messages
 * @param channel the chat channel
 * @param observer told of each incoming message
 * @param onLastUnreadMessage told of the last unread message
 * @param roomStructureKey key of the room the channel belongs to
 * @param channelDao dao of the channel
 */
internal class LastMessagesForChannelCallback(
    val chatClient: ChatClient,
    val channel: Channel,
    val observer: OnIncomingChatMessageObserver?,
    val onLastUnreadMessage: OnLastUnreadMessageListener?,
    private val roomStructureKey: String,
    private val channelDao: ChannelDao
) : (ChatMessage?) -> Unit {

    override fun invoke(lastMessage: ChatMessage?) {
        if (lastMessage != null) ChannelLastMessageHandler(roomStructureKey, this, channelDao)(lastMessage)
        else chatClient.recursivelyGetMessagesAfter(channel, roomStructureKey, null, null, observer, onLastUnreadMessage)
    }
}
