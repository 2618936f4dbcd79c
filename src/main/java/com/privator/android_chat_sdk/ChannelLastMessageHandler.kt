package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.persistence.ChannelDao
import com.privator.android_chat_sdk.persistence.entities.ChatMessage

/**
 * on last message for channel retrieved handler
 *
 * @param roomStructureKey key of the room the channel belongs to
 * @param parent callback holding the channel, observer and unread message listener
 * @param channelDao dao of the channel
 */
internal class ChannelLastMessageHandler(private val roomStructureKey: String, private val parent: LastMessagesForChannelCallback, private val channelDao: ChannelDao) : (ChatMessage) -> Unit {
    /**
     * Uses the stored last message as the starting point for recursively fetching newer messages.
     * Results go to the parent's observer and unread-message listener.
     */
    override fun invoke(lastMessage: ChatMessage) {
        parent.chatClient.recursivelyGetMessagesAfter(
                parent.channel,
                roomStructureKey,
                lastMessage,
                null,
                parent.observer , parent.onLastUnreadMessage)
    }
}
