package com.privator.android_chat_sdk.persistence

import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient

/**
 * Channel repository instance
 */
interface ChannelRepositoryInstance {

    /**
     * Current channel repository state
     */
    var state: ChannelRepository.PrivatorChannelRepositoryState

    /**
     * Hash map of used channels associated with their room structure key
     */
    var channels: HashMap<String, Channel>

    /**
     * Hash map of db channels associated with their room structure key
     */
    var chatDbChannels: HashMap<String, ChatDbChannel>

    /**
     * Resume
     */
    fun resume()

    /**
     * Pause
     */
    fun pause()

    /**
     * Offline
     */
    fun offline()

    /**
     * Dispose
     *
     * @param chatClient the [ChatClient]
     */
    fun dispose(chatClient: ChatClient)

    /**
     * Get the room structure key for the given channel
     *
     * @param channel [Channel]
     */
    fun getRoomStructureKeyForChannel(channel: Channel): String

    /**
     * Has db channel
     *
     * @param roomStructureKey the room structure key
     */
    fun hasDbChannel(roomStructureKey: String?): Boolean

    /**
     * Retrieve channels
     *
     * @param chatClient
     */
    fun retrieveChannels(chatClient: ChatClient)

    /**
     * Store the channel instance into the hash map
     *
     * @param channel [Channel]
     */
    fun storeChannel(channel: Channel)

    /**
     * Store a [ChatDbChannel] into the database
     *
     * @param chatDbChannel
     */
    fun storeDbChannel(chatDbChannel: ChatDbChannel, runnable: ((Long) -> Unit)? = null)

    /**
     * Update the given [ChatDbChannel]
     *
     * @param chatDbChannel
     */
    fun updateDbChannel(chatDbChannel: ChatDbChannel)

    /**
     * Add a [Channel] to a [ChatClient]
     *
     * @param client the [ChatClient]
     * @param channel the [Channel]
     * @param roomStructureKey the room structure key of the channel
     */
    fun addChannel(client: ChatClient, channel: Channel, roomStructureKey: String)

    /**
     * Delete a channel and all its messages from database
     *
     * @param roomStructureKey key of a channel
     */
    fun deleteChannel(roomStructureKey: String, callback: Runnable?)

    /**
     * Delete a channel and all its messages from database
     *
     * @param channel [Channel]
     * @param callback runnable to run when the operation succeed
     */
    fun deleteChannel(channel: Channel, callback: Runnable?)

    /**
     * Add a user alias to a [ChatDbChannel]
     *
     * @param alias the user alias
     * @param roomStructureKey the room structure key of a [ChatDbChannel]
     */
    fun addUserToChannel(alias: String, roomStructureKey: String)

    /**
     * Generate the room structure key
     *
     * @param myAlias the chat owner alias
     * @param others  the aliases of the other users
     * @return the room structure key
     */
    fun generateRoomStructureKey(myAlias: String, vararg others: String): String

    /**
     * Has online channel
     *
     * @param roomStructureKey
     */
    fun hasOnlineChannel(roomStructureKey: String?): Boolean

    /**
     * Has a live channel with the given sid for the chat with the given (encoded) alias
     *
     * @param sid the channel sid
     * @param alias the other user's alias
     */
    fun hasChannel(sid: String?, alias: String): Boolean

    /**
     * Get the live channel of the room, joining it if needed, and hand it to [callback] (null when
     * it cannot be had)
     *
     * @param roomStructureKey the room structure key
     * @param alias the other user's alias
     */
    fun openChat(roomStructureKey: String, alias: String, callback: (Channel?) -> Unit)

    /**
     * Apply the given persistence strategy to the given channel and update the database
     *
     * @param alias my chat alias
     * @param roomStructureKey channel id
     * @param strategy the [PersistenceStrategyOnChatClosed] to apply
     * @param callback [Runnable] called when the action is completed
     */
    fun applyPersistenceStrategy(alias: String, roomStructureKey: String, strategy: PersistenceStrategyOnChatClosed, callback: Runnable?)
}
