package com.privator.android_chat_sdk.persistence

import com.privator.android_chat_sdk.ChatClient
import com.privator.android_chat_sdk.ChatCommunicationCenter
import com.privator.android_chat_sdk.commons.IO
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import org.json.JSONObject

/**
 * Message repository
 */
class MessageRepository(private val dao: MessageDao) {

    val tag = "PRIVATOR MESSAGE REPOSITORY"

    /**
     * Insert messages
     *
     * @param messages a list of [ChatMessage]
     * @param callback called after messages are inserted
     */
    fun insertMessages(messages: List<ChatMessage>, callback: (() -> Unit)? = null) {
        // An empty list returns early, so the callback is never invoked.
        if (messages.isEmpty()) return

        PrivatorChatDatabase.let {
            // Requires ChatClient.instance and its context; otherwise the !! throws.
            val database = it.getDatabase(ChatClient.instance!!.applicationContext.get()!!)
            // All upserts share one transaction, and per-message runnables are null. The callback
            // runs inside the transaction, before it commits.
            database.runInTransaction(Runnable {
                messages.forEach { message -> upsertMessage(message, null) }
                ChatCommunicationCenter.getInstance()?.logger?.debug(4096, null, "$tag | inserted ${messages.size} messages into the database")
                callback?.invoke()
            })
        }
    }

    /**
     * Insert a message
     *
     * @param message the [ChatMessage]
     * @param callback called after the message is inserted
     */
    fun insertMessage(message: ChatMessage, callback: (() -> Unit)? = null) = IO {
        upsertMessage(message, callback)
    }

    /**
     * Finds a pending local copy through the timestamp stored under pending_insertion_<my alias>.
     * A missing attribute reads as 0.
     */
    private fun upsertMessage(message: ChatMessage, runnable: (() -> Unit)?) {
        // find message with same timestamp
        val attributes = JSONObject(message.attributes)
        val messageTimestamp = attributes.optLong("pending_insertion_${ChatClient.getInstance().myAlias ?: ""}")
        val existingMessage = dao.getMessageByTimestamp(messageTimestamp, message.channelRef)

        // check if a message was previously inserted
        if (existingMessage != null) {
            // the stored message already has an index, nothing to update
            if (existingMessage.messageIndex != -1L) {
                // A stored copy that already has an index stays unchanged, and the runnable is not
                // invoked.
                ChatCommunicationCenter.getInstance()?.logger?.warn(4096, null, "$tag | trying to update message incorrectly")
                return
            }
            // store updated message
            existingMessage.also {
                it.messageSid = message.messageSid
                it.timestamp = message.timestamp
                it.messageIndex = message.messageIndex
                val messageId = it.id!!
                dao.updateMessage(it)
                // Copies the stored row's id back onto the incoming message.
                message.id = messageId
                runnable?.invoke()
                ChatCommunicationCenter.getInstance()?.logger?.debug(4096, null, "$tag | updated message with index ${message.messageIndex} into the database")
            }
        } else {
            // A message whose index is already stored in the channel gets id -1 instead of a
            // second row, and the runnable still runs. On a database error, only a log entry is
            // written and the runnable is skipped.
            try {
                // insert the new message if a message with the same index doesn't exist
                message.id = if (message.messageIndex != -1L && dao.getMessageByIndex(message.messageIndex, message.channelRef) != null) -1
                else dao.insertMessage(message)
                runnable?.invoke()
                ChatCommunicationCenter.getInstance()?.logger?.debug(4096, null, "$tag | inserted message with index ${message.messageIndex} into the database")
            } catch (all: Throwable) {
                ChatCommunicationCenter.getInstance()?.logger?.error(4096, null, "$tag | insert message into the database failed with index= ${message.messageIndex}, attributes= ${message.attributes}, channelRef =${message.channelRef} ")
            }
        }
    }

    /**
     * Is message stored in the local database
     *
     * @param message the [ChatMessage] to locate
     */
    fun isStored(message: ChatMessage): Boolean {
        return dao.getMessageByIndex(message.messageIndex, message.channelRef) != null
    }

    /**
     * Delete all the messages of a channel from the database
     *
     * @param channelRef the reference to the channel the messages belong to
     */
    fun deleteChannelMessages(channelRef: Long) = IO {
        dao.deleteChannelMessages(channelRef)
    }

    /**
     * Get the last message
     *
     * @param channelRef the reference to the channel the message belongs to
     * @param callback triggered with last message if exists, null otherwise
     */
    fun getLastMessage(channelRef: Long, callback: (ChatMessage?) -> Unit) = IO {
        // Descending index order with limit 1 yields the highest-index message, or null when the
        // channel has none.
        callback(dao.getMessages(channelRef, Long.MAX_VALUE, 1).getOrNull(0))
    }
}
