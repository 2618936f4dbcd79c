/*
 * Room DAO for ChatDbChannel rows: lookup by localIdAlias, listing, and single-row delete, update
 * and insert, where insert returns the new rowid. getChannelByKey queries a table named channel by
 * local_id and emits the result through an RxJava Single.
 */
package com.privator.android_chat_sdk.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel
import io.reactivex.Single

/**
 * Channel dao
 */
@Dao
internal interface ChannelDao {

    @Query("select * from chatdbchannel where localIdAlias = :localId limit 1")
    fun findByLocalId(localId: String): ChatDbChannel?

    @Query("SELECT * FROM ChatDbChannel")
    fun findAll(): List<ChatDbChannel>

    @Delete
    fun deleteChannel(channel: ChatDbChannel)

    @Update
    fun updateChannel(channel: ChatDbChannel)

    @Insert
    fun insertChannel(channel: ChatDbChannel): Long

    /**
     * Room reports a missing row as an error on the Single rather than emitting null.
     */
    @Query("SELECT * FROM channel WHERE local_id = :roomStructureKey LIMIT 1")
    fun getChannelByKey(roomStructureKey: String): Single<ChatDbChannel>
}
