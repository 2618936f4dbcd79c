/*
 * Room DAO linking user aliases and channels. Both inserts return the new row id. The two
 * @Transaction queries load ChatChannelKey results, one starting from ChatUserAlias rows matched
 * by alias, the other from the ChatDbChannel row with the given id.
 */
package com.privator.android_chat_sdk.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.privator.android_chat_sdk.persistence.entities.ChatChannelKey
import com.privator.android_chat_sdk.persistence.entities.UserAlias

/**
 * User dao
 */
@Dao
internal interface ChannelUserDao {

    @Insert
    fun insertUser(user: UserAlias): Long

    @Insert
    fun insertChannelUsers(channelAndUsers: ChatChannelKey): Long

    @Transaction
    @Query("SELECT * FROM ChatUserAlias WHERE userAlias = :userAlias")
    fun findByUserAlias(userAlias: String): List<ChatChannelKey>

    @Transaction
    @Query("SELECT * FROM ChatDbChannel WHERE id = :chatDbChannelId")
    fun findByChannelId(chatDbChannelId: Long): List<ChatChannelKey>
}
