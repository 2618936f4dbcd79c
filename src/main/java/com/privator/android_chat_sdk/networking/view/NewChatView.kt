package com.privator.android_chat_sdk.networking.view

/**
 * @suppress
 * New chat view
 */
interface NewChatView {
    /**
     * Receives the created room structure key, or a Throwable carrying the server message.
     */
    fun onChatCreated(roomStructureKey: String)
    fun onChatCreatedError(throwable: Throwable)
}
