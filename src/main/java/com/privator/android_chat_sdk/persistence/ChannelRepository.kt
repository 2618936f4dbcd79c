package com.privator.android_chat_sdk.persistence

import android.util.Base64
import com.privator.android_chat_sdk.ChatCommunicationCenter
import com.privator.android_chat_sdk.commons.IO
import com.privator.android_chat_sdk.commons.UI
import com.privator.android_chat_sdk.persistence.entities.ChatChannelKey
import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel
import com.privator.android_chat_sdk.persistence.entities.UserAlias
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient
import com.twilio.chat.ErrorInfo
import com.twilio.chat.StatusListener

/**
 * The chat's channels: the live chat channels of the connected client and the stored
 * [ChatDbChannel] rows, both keyed by room structure key (the channel's unique name). The stored
 * rows are read at start, so the client can go offline-ready at once; the live channels come with
 * [retrieveChannels] and [addChannel].
 */
class ChannelRepository internal constructor(
    private val channelDao: ChannelDao,
    private val channelUserDao: ChannelUserDao,
    private val listener: ChannelRepositoryListener
) : ChannelRepositoryInstance {

    enum class PrivatorChannelRepositoryState { OFFLINE, SYNCING, ONLINE, PAUSED, DISPOSED }

    override var state: PrivatorChannelRepositoryState = PrivatorChannelRepositoryState.OFFLINE

    override var channels: HashMap<String, Channel> = HashMap()

    override var chatDbChannels: HashMap<String, ChatDbChannel> = HashMap()

    private var chatClient: ChatClient? = null

    /** openChat requests waiting for their channel to be joined, by room structure key */
    private val pendingOpenings = HashMap<String, MutableList<(Channel?) -> Unit>>()

    init {
        IO {
            channelDao.findAll().forEach { if (!chatDbChannels.containsKey(it.localId)) chatDbChannels[it.localId] = it }
            UI { listener.onChannelRepositoryReadyOffline() }
        }
    }

    override fun resume() {
        if (state == PrivatorChannelRepositoryState.PAUSED) state = PrivatorChannelRepositoryState.OFFLINE
    }

    override fun pause() {
        state = PrivatorChannelRepositoryState.PAUSED
    }

    override fun offline() {
        if (state != PrivatorChannelRepositoryState.PAUSED) state = PrivatorChannelRepositoryState.OFFLINE
        val waiting = synchronized(pendingOpenings) {
            channels.clear()
            chatClient = null
            pendingOpenings.values.flatten().also { pendingOpenings.clear() }
        }
        waiting.forEach { it(null) }
    }

    override fun dispose(chatClient: ChatClient) {
        offline()
        state = PrivatorChannelRepositoryState.DISPOSED
    }

    override fun getRoomStructureKeyForChannel(channel: Channel): String = channel.uniqueName

    override fun hasDbChannel(roomStructureKey: String?): Boolean = chatDbChannels.containsKey(roomStructureKey)

    override fun hasOnlineChannel(roomStructureKey: String?): Boolean = channels.containsKey(roomStructureKey)

    /** Whether a live channel with this sid is the chat with the given (encoded) alias. */
    override fun hasChannel(sid: String?, alias: String): Boolean = channels.values.any { it.sid == sid && it.uniqueName.split("#").contains(alias) }

    /**
     * Takes the client's channels: each is stored, and once synchronized its key is reported to
     * the listener; the repository is then ready.
     */
    override fun retrieveChannels(chatClient: ChatClient) {
        this.chatClient = chatClient
        state = PrivatorChannelRepositoryState.SYNCING
        chatClient.channels.subscribedChannels.forEach { channel ->
            addChannel(chatClient, channel, getRoomStructureKeyForChannel(channel))
            whenSynchronized(channel) { listener.onChannelRepositorySynced(getRoomStructureKeyForChannel(it)) }
        }
        state = PrivatorChannelRepositoryState.ONLINE
        listener.onChannelRepositoryReady()
    }

    private fun whenSynchronized(channel: Channel, block: (Channel) -> Unit) {
        if (channel.synchronizationStatus.isAtLeast(Channel.SynchronizationStatus.METADATA)) block(channel)
        else channel.addListener(object : ChannelSyncListener(Channel.SynchronizationStatus.METADATA) {
            override fun onSyncronizationFinished(channel: Channel) = block(channel)
        })
    }

    override fun storeChannel(channel: Channel) {
        channels[getRoomStructureKeyForChannel(channel)] = channel
    }

    override fun storeDbChannel(chatDbChannel: ChatDbChannel, runnable: ((Long) -> Unit)?) = IO {
        val stored = channelDao.findByLocalId(chatDbChannel.localId)
        if (stored != null) {
            chatDbChannels[stored.localId] = stored
            runnable?.invoke(stored.dbId!!)
            return@IO
        }
        chatDbChannel.dbId = channelDao.insertChannel(chatDbChannel)
        chatDbChannels[chatDbChannel.localId] = chatDbChannel
        runnable?.invoke(chatDbChannel.dbId!!)
    }

    override fun updateDbChannel(chatDbChannel: ChatDbChannel) = IO {
        channelDao.updateChannel(chatDbChannel)
    }

    /**
     * Adds a joined channel: it becomes live, its stored row gets the channel sid (the row is
     * created when missing), and the openChat requests waiting for it are answered.
     */
    override fun addChannel(client: ChatClient, channel: Channel, roomStructureKey: String) {
        chatClient = client
        val waiting = synchronized(pendingOpenings) {
            channels[roomStructureKey] = channel
            pendingOpenings.remove(roomStructureKey)
        }
        val dbChannel = chatDbChannels[roomStructureKey]
        if (dbChannel == null) storeDbChannel(ChatDbChannel(roomStructureKey, false, "").apply { serverId = channel.sid }, null)
        else if (dbChannel.serverId != channel.sid) updateDbChannel(dbChannel.apply { serverId = channel.sid })
        waiting?.forEach { it(channel) }
    }

    /**
     * Gets the live channel for the key, joining it when needed, and hands it to [callback]; a
     * channel not yet created is handed on when it is joined ([addChannel]).
     */
    override fun openChat(roomStructureKey: String, alias: String, callback: (Channel?) -> Unit) {
        val client = synchronized(pendingOpenings) {
            channels[roomStructureKey]?.let {
                UI { callback(it) }
                return
            }
            chatClient ?: run {
                pendingOpenings.getOrPut(roomStructureKey) { mutableListOf() }.add(callback)
                return
            }
        }
        client.channels.getChannel(roomStructureKey, object : CallbackListener<Channel>() {
            override fun onSuccess(channel: Channel) {
                if (channel.status == Channel.ChannelStatus.JOINED) addChannel(client, channel, roomStructureKey)
                else channel.join(object : StatusListener() {
                    override fun onSuccess() = addChannel(client, channel, roomStructureKey)

                    override fun onError(errorInfo: ErrorInfo?) {
                        ChatCommunicationCenter.instance?.logger?.error(4096, message = "$TAG | join of $roomStructureKey failed: ${errorInfo?.message}")
                        val queued = synchronized(pendingOpenings) { pendingOpenings[roomStructureKey]?.remove(callback) == true }
                        if (queued) callback(null)
                    }
                })
                if (channel.status == Channel.ChannelStatus.JOINED) callback(channel)
                else synchronized(pendingOpenings) { pendingOpenings.getOrPut(roomStructureKey) { mutableListOf() }.add(callback) }
            }

            override fun onError(errorInfo: ErrorInfo?) {
                // Not created yet: answered when the channel is joined.
                synchronized(pendingOpenings) {
                    channels[roomStructureKey]?.let { callback(it); return }
                    pendingOpenings.getOrPut(roomStructureKey) { mutableListOf() }.add(callback)
                }
            }
        })
    }

    override fun deleteChannel(roomStructureKey: String, callback: Runnable?) {
        channels.remove(roomStructureKey)
        val dbChannel = chatDbChannels.remove(roomStructureKey)
        IO {
            dbChannel?.let { channelDao.deleteChannel(it) }
            callback?.run()
        }
    }

    override fun deleteChannel(channel: Channel, callback: Runnable?) = deleteChannel(getRoomStructureKeyForChannel(channel), callback)

    override fun addUserToChannel(alias: String, roomStructureKey: String) = IO {
        val dbId = chatDbChannels[roomStructureKey]?.dbId ?: return@IO
        channelUserDao.insertUser(UserAlias(alias))
        channelUserDao.insertChannelUsers(ChatChannelKey(alias, dbId))
    }

    /**
     * The channel's unique name: the participants' aliases, URL-safe Base64 encoded, sorted and
     * joined by '#'. The others are given encoded; the owner's own alias among them is skipped.
     */
    override fun generateRoomStructureKey(myAlias: String, vararg others: String): String {
        val me = Base64.encodeToString(myAlias.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return (others.filter { it != myAlias && it != me } + me).toSortedSet().joinToString("#")
    }

    /** DELETE_ALL_MESSAGES forgets the live channel and runs [callback], which deletes the messages. */
    override fun applyPersistenceStrategy(alias: String, roomStructureKey: String, strategy: PersistenceStrategyOnChatClosed, callback: Runnable?) {
        if (strategy == PersistenceStrategyOnChatClosed.SAVE_ALL_MESSAGES_TO_DB) return
        chatDbChannels[roomStructureKey]?.let { it.lastConsumptionMessageIndex = 0L; updateDbChannel(it) }
        callback?.run()
    }

    companion object {
        private const val TAG = "PRIVATOR CHANNEL REPOSITORY"
    }
}
