/*
 * Keeps a process-wide map from channel id to its notification's message texts. Every method locks
 * the object, so adds, reads and removals do not interleave.
 */
package com.privator.android_sdk.chat.notification.internal

/**
 * The messages each chat notification shows, by channel, until the notification is opened or
 * dismissed.
 */
internal object ChatMessagesStore {

    private val messages = HashMap<String, MutableList<String>>()

    @Synchronized
    fun hasChannel(channelId: String) = messages.containsKey(channelId)

    @Synchronized
    fun putChannel(channelId: String, channelMessages: MutableList<String>) {
        // Stores the given list itself, not a copy.
        messages[channelId] = channelMessages
    }

    @Synchronized
    fun addMessage(channelId: String, message: String) {
        // The first message for a channel creates its list; later ones are appended in arrival
        // order.
        messages.getOrPut(channelId) { mutableListOf() }.add(message)
    }

    @Synchronized
    fun getMessages(channelId: String): List<String>? = messages[channelId]?.toList()

    @Synchronized
    fun removeChannel(channelId: String) {
        messages.remove(channelId)
    }

    @Synchronized
    fun clear() = messages.clear()
}
