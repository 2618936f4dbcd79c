package com.privator.android_chat_sdk

/**
 * IncomingMessageNotifier implements this and relays each message to its registered observers.
 */
interface OnIncomingChatMessageObserver {

    /**
     * Triggered when an incoming message is arrived/received.
     *
     * @param incomingChatMessage
     */
    fun onIncomingChatMessage(incomingChatMessage: IncomingChatMessage)

}
