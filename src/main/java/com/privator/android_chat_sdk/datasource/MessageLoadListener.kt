/*
 * Callbacks through which a message data source delivers loaded pages and single-message changes;
 * fromNetwork tells whether the initial list came from the network.
 */
package com.privator.android_chat_sdk.datasource

import com.privator.android_chat_sdk.persistence.entities.ChatMessage

internal interface MessageLoadListener {
    fun onInitialLoading(list: List<ChatMessage>, fromNetwork: Boolean)
    fun onPreviousLoading(list: List<ChatMessage>)
    fun onAfterLoading(list: List<ChatMessage>)
    fun onMessageUpdated(chatMessage: ChatMessage, position: Int)
    fun onMessageDeleted(chatMessage: ChatMessage, position: Int)
    fun onMessageAdded(chatMessage: ChatMessage)
}
