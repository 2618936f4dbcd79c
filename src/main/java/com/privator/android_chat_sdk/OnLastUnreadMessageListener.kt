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

}
