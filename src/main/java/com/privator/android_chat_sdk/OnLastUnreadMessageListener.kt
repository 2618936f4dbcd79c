package com.privator.android_chat_sdk

/**
 * Receives the most recent unread message as an IncomingChatMessage.
 */
interface OnLastUnreadMessageListener {

    /**
     * Triggered with the last unread message.
     *
     * @param lastMessage
     */
    fun onLastUnreadMessage(lastMessage: IncomingChatMessage)


    /**
     * Called when the chat with the given database id has no unread message to report; nothing
     * is done by default.
     */
    fun onNoMessagesAvailable(channelDbId: Long, t: Throwable) {}
}
