/*
 * Room DAO for ChatMessage rows keyed by channelRef and messageIndex. Besides single inserts,
 * updates and deletes, it pages messages newest-first around an index, looks them up by index,
 * insertion timestamp or author, and bulk-deletes a channel's messages. The unread query joins the
 * channel table to get from a room structure key to its channelRef.
 */
package com.privator.android_chat_sdk.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import io.reactivex.Single

/**
 * Message dao
 */
@Dao
interface MessageDao {
    @Query("SELECT COUNT(id) FROM ChatMessage")
    fun countMessages(): Long

    @Insert
    fun insertMessage(received: ChatMessage): Long

    @Delete
    fun removeMessage(message: ChatMessage)

    @Update
    fun updateMessage(updated: ChatMessage)

    /**
     * Returns the page strictly older than messageIndex, newest first; for example, index 50 with
     * limit 20 gives 49 down to 30 when all exist. Long.MAX_VALUE with limit 1 yields the latest
     * message.
     */
    @Query("SELECT * FROM ChatMessage WHERE channelRef = :channelRef AND messageIndex < :messageIndex ORDER BY messageIndex DESC LIMIT :limit")
    fun getMessages(channelRef: Long, messageIndex: Long, limit: Int): List<ChatMessage>

    /**
     * Includes messageIndex and everything newer, still ordered descending, so the limit keeps the
     * newest rows rather than those nearest the index.
     */
    @Query("SELECT * FROM ChatMessage WHERE channelRef = :channelRef AND messageIndex >= :messageIndex ORDER BY messageIndex DESC LIMIT :limit")
    fun getMessagesFromIndex(channelRef: Long, messageIndex: Long, limit: Int): List<ChatMessage>

    @Query("SELECT * FROM ChatMessage WHERE messageIndex = :messageIndex and channelRef = :channelRef")
    fun getMessageByIndex(messageIndex: Long, channelRef: Long): ChatMessage?

    @Query("SELECT * FROM ChatMessage WHERE insertionTimestamp = :tstamp and channelRef = :channelRef")
    fun getMessageByTimestamp(tstamp: Long, channelRef: Long): ChatMessage?

    @Query("SELECT * FROM ChatMessage WHERE author = :author and channelRef = :channelRef")
    fun getMessagesByAuthor(channelRef: Long, author: String): Array<ChatMessage>

    @Query("DELETE FROM ChatMessage WHERE channelRef = :channelRef")
    fun deleteChannelMessages(channelRef: Long)

    @Query("DELETE FROM ChatMessage WHERE channelRef = :channelRef AND messageIndex = :index")
    fun deleteMessageAt(channelRef: Long, index: Long)

    /**
     * Rows that clash on the primary key are overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceAll(messages: List<ChatMessage>)

    /** The newest message fetched as new in the channel with this room structure key (error when none). */
    @Query("SELECT ChatMessage.* FROM ChatMessage INNER JOIN channel ON ChatMessage.channelRef = channel.chat_db_channel_id WHERE channel.local_id = :roomStructureKey AND ChatMessage.isNew = 1 ORDER BY ChatMessage.messageIndex DESC LIMIT 1")
    fun getLastUnreadMessageForChat(roomStructureKey: String): Single<ChatMessage>
}
