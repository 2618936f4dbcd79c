/*
 * Room database over the channel and message tables, exposed as one process-wide instance through
 * the companion. getDatabase builds it lazily from the application context, so no Activity is
 * held. Because no migrations are given, a schema version change drops the data and recreates the
 * tables. getInstance, factory and messageDao are aliases for other callers.
 */
package com.privator.android_chat_sdk.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel
import com.privator.android_chat_sdk.persistence.entities.ChatMessage

@Database(
        entities = [ChatDbChannel::class, ChatMessage::class],
        exportSchema = false,
        version = 1)
@TypeConverters(ChatMessage.ChatMediaConverts::class)
@Suppress("UNCHECKED_CAST")
internal abstract class PrivatorChatDatabase : RoomDatabase() {
    abstract fun channelUserDao(): ChannelUserDao
    abstract fun channelDao(): ChannelDao
    abstract fun messageDao(): MessageDao

    /** The message DAO, read as a property by the chat controller. */
    val messageDao: MessageDao get() = messageDao()

    /**
     * Database factory
     */
    companion object Factory {

        /** This factory, as the chat client names it. */
        val factory: Factory get() = this

        /** The database, as the chat controller asks for it. */
        fun getInstance(context: Context): PrivatorChatDatabase? = getDatabase(context)

        @Volatile
        private var instance: PrivatorChatDatabase? = null

        fun getDatabase(context: Context): PrivatorChatDatabase {
            // The unlocked check skips locking once the instance is built; the second check inside
            // the lock stops two threads that both saw null from building twice. @Volatile makes
            // the published instance visible to other threads.
            if (instance == null) {
                synchronized(PrivatorChatDatabase::class) {
                    if (instance == null) {
                        instance = Room
                                .databaseBuilder(context.applicationContext, PrivatorChatDatabase::class.java, "privator_chat_db.db")
                                .fallbackToDestructiveMigration()
                                .build() as PrivatorChatDatabase
                    }
                }
            }
            return instance!!
        }
    }
}
