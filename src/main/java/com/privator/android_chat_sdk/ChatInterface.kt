/*
 * Internal callback contract that passes chat events to a listener: connect and disconnect,
 * message loading and additions, typing, and a user's online status.
 */
package com.privator.android_chat_sdk

import com.privator.android_chat_sdk.persistence.entities.ChatMessage

internal interface ChatInterface {

    fun onAfterMessagesAdded(messages: List<ChatMessage>)

    fun onMessagesLoaded()

    fun onConnected()

    fun onDisconnected()

    fun onUserStatusUpdate(alias: String, isOnline: Boolean, lastLogin: String?)

    fun onMessageAdded(message: ChatMessage)

    fun onUserTyping(started: Boolean)

    fun onFirstMessagesLoadingStarted()

}
