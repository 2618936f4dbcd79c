/*
 * Keeps one channel's in-memory message list, newest first, by combining pages read from the local
 * message DAO with pages fetched through a NetworkDataSource, and inserts day timestamp marker
 * entries between messages of different days. Callers start with loadLatestMessages, then page
 * with loadPreviousMessages and loadMessagesAfter. When the database has nothing for a request,
 * the matching network fetch is issued, and its result arrives later in networkListener, which
 * merges it into messages. Changes to messages are reported to listener. The loadingLatest and
 * loadingPrevious flags block a second load of the same kind until the first ends or resetLoading
 * clears them.
 */
package com.privator.android_chat_sdk.datasource

import com.privator.android_chat_sdk.ChatClient
import com.privator.android_chat_sdk.commons.IO
import com.privator.android_chat_sdk.persistence.MessageDao
import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.twilio.chat.Channel
import org.json.JSONObject

/**
 * Implementation of Chat Message loader, it listen to network and database data sources loading results
 * and pass the messages to listeners.
 */
internal class ChannelMessageLoader(
        private val dbChannel: ChatDbChannel,
        private val databaseDataSource: MessageDao,
        val networkDataSource: NetworkDataSource
) {
    /**
     * Row count asked from the DAO per page; an initial database page shorter than this makes
     * loadLatestMessages go straight on to loadPreviousMessages.
     */
    private val pageSize = 50

    /**
     * List of messages, it is sorted in revered order in order to be presented correctly to recyclerview.
     * So the first in the list is the last message to be shown
     */
    var messages = mutableListOf<ChatMessage>()

    /**
     * Protect concurrent arrays access
     */
    var lock = Any()

    /**
     * Receives results of the fetches issued below, merges them into messages and forwards them to
     * listener. The live-event callbacks are no-ops here.
     */
    private val networkListener = object : MessageLoadListener {
        override fun onPreviousLoading(list: List<ChatMessage>) {
            synchronized(lock) {
                IO {
                    // Runs before the append so that a marker at the end of the list, which would
                    // repeat the day that starts the older page, is removed while its index still
                    // matches what listener has shown.
                    removeObsoleteTimestamp(list)

                    val previousMessages =
                            ChatMessageTimestamps.addTimestampMarkers(list)

                    messages.addAll(previousMessages)
                    // An empty network page means nothing older exists, so later
                    // loadPreviousMessages calls return early.
                    reachedBeginning = list.isEmpty()
                    listener?.onPreviousLoading(previousMessages)
                    // This clears the flag that loadPreviousMessages left set when it fell back to
                    // fetchMessagesBefore.
                    loadingPrevious = false
                }
            }
        }

        override fun onAfterLoading(list: List<ChatMessage>) {
            synchronized(lock) {
                IO {
                    // Newer messages go at index 0. The oldest of them, list.last(), is compared
                    // with the current newest entry. If both fall on the same day, the page is
                    // used without markers; otherwise markers are added.
                    val messageWithTimestamps = messages
                            .firstOrNull()
                            ?.let {
                                if (list.isEmpty() || ChatMessageTimestamps.isSameDay(it, list.last())) list
                                else ChatMessageTimestamps.addTimestampMarkers(list)
                            } ?: list

                    messages.addAll(0, messageWithTimestamps)
                    listener?.onAfterLoading(messageWithTimestamps)
                }
            }
        }

        override fun onMessageAdded(chatMessage: ChatMessage) = Unit

        // Merges cached entries with the network's first page, then rebuilds every timestamp
        // marker over the result.
        override fun onInitialLoading(list: List<ChatMessage>, fromNetwork: Boolean) {
            synchronized(lock) {
                IO {
                    val toSort = mutableListOf<ChatMessage>()
                    // filter out cached messages that are already in the list
                    if (messages.size > 0) {
                        // With an empty network page, only the loader placeholder entries are
                        // dropped. Otherwise only entries that pass isChatValidMessage are kept,
                        // which also drops the old markers.
                        val m = messages.filter {
                            if (list.isEmpty()) it.type != "before_loader" && it.type != "empty_loader"
                            else it.isChatValidMessage()
                        }
                        messages = m.toMutableList()

                        val messageIndexes: List<Long> =
                                list.map { it.messageIndex }
                        // Cached entries whose messageIndex also appears in the network page are
                        // skipped, so the network copy wins. For example, cached indexes 5, 4 and
                        // -1 against network indexes 5 and 4 keep only the -1 entry from the
                        // cache. Kept cache entries come first, then the network list.
                        m.forEach { if (!messageIndexes.contains(it.messageIndex)) toSort.add(it) }
                    }

                    toSort.addAll(list)
                    val messagesWithTimestamps = ChatMessageTimestamps.addTimestampMarkers(toSort)

                    messages.clear()
                    messages.addAll(messagesWithTimestamps)
                    listener?.onInitialLoading(messagesWithTimestamps, true)
                    // This clears the flag that loadLatestMessages left set when its database page
                    // was empty.
                    loadingLatest = false
                }
            }
        }

        override fun onMessageDeleted(chatMessage: ChatMessage, position: Int) = Unit

        override fun onMessageUpdated(chatMessage: ChatMessage, position: Int) = Unit
    }

    /**
     * The list is newest first, so the last valid entry is the oldest shown message.
     */
    private fun getLastValidMessage(): ChatMessage? {
        return messages.lastOrNull { it.isChatValidMessage() }
    }

    /**
     * Removes the last timestamp marker when the second-to-last entry is a marker and the oldest
     * shown valid message falls on the same day as the first valid entry of the incoming older
     * page. Without this, the same day would get two markers. The removal is reported through
     * onMessageDeleted with the marker's index at that moment.
     */
    private fun removeObsoleteTimestamp(newMessages: List<ChatMessage>) {
        // An empty page, an empty list, or a single entry leaves nothing to merge.
        if (newMessages.isEmpty() || messages.isEmpty() ||(messages.size < 2 && messages[messages.size - 1].type != "timestamp")) return
        if (messages.size < 2) return
        if (messages[messages.size - 2].type == "timestamp") {
            val lastMessage = messages.lastOrNull { it.isChatValidMessage() } ?: return
            val twilioLast = newMessages.firstOrNull { it.isChatValidMessage() } ?: return
            if (!ChatMessageTimestamps.isSameDay(lastMessage, twilioLast)) return
            val index: Int = messages.indexOfLast { it.type == "timestamp" }
            if (index == -1) return
            val removed = messages.removeAt(index)

            listener?.onMessageDeleted(removed, index)
        }
    }

    /**
     * networkListener is declared above this block, so it is already built when assigned; Kotlin
     * runs initializers in declaration order.
     */
    init {
        networkDataSource.listener = networkListener
    }

    /**
     * Keep track if first message has been reached and no previous messages need to be loaded
     */
    var reachedBeginning = false

    /**
     * Messages listener
     */
    var listener: MessageLoadListener? = null

    /**
     * Loading previous messages flag
     */
    var loadingPrevious = false

    /**
     * Loading latest messages flag
     */
    var loadingLatest = false

    /**
     * Manage message added by Twilio's network source and emitted to observers
     */
    fun addMessage(chatMessage: ChatMessage) {
        // A live message starting a new day, or arriving into an empty list, first gets a marker
        // at index 0. The message is then placed in front of that marker by mergePendingMessage,
        // so the marker ends up at index 1, right after the message.
        synchronized(lock) {
            IO {

                if (messages.size > 0) {
                    if (!ChatMessageTimestamps.isSameDay(messages[0], chatMessage)) {
                        val timestamp = ChatMessageTimestamps.createTimestampMessage(chatMessage.getTimestampOrInsertionTimestamp(), chatMessage.channelRef)

                        messages.add(0, timestamp)
                        listener?.onMessageAdded(timestamp)
                    }
                } else {
                    val timestamp =
                            ChatMessageTimestamps.createTimestampMessage(chatMessage.getTimestampOrInsertionTimestamp(), chatMessage.channelRef)
                    messages.add(0, timestamp)
                    listener?.onMessageAdded(timestamp)
                }
                mergePendingMessage(chatMessage)
            }
        }
    }

    /**
     * A locally created copy and its server echo are matched by an equal non-zero
     * "pending_insertion_" attribute for the local alias. optLong yields 0 when the key is
     * missing, so entries without it never match. On a match, the existing entry takes the server
     * timestamp and messageIndex in place and is reported as updated at its position; otherwise
     * the message is inserted at index 0.
     */
    fun mergePendingMessage(chatMessage: ChatMessage) {
        synchronized(lock) {

            IO {

                val messageToUpdate =
                        messages.find {
                            // Every entry's attributes are parsed, including markers; org.json
                            // throws JSONException on text that is not a JSON object.
                            val oldAttributes = JSONObject(it.attributes)
                            val oldTime = oldAttributes.optLong("pending_insertion_" + (ChatClient.getInstance().myAlias ?: ""))

                            val newAttributes = JSONObject(chatMessage.attributes)
                            val newTime = newAttributes.optLong("pending_insertion_" + (ChatClient.getInstance().myAlias ?: ""))

                            oldTime != 0L && newTime != 0L && oldTime == newTime
                        }

                if (messageToUpdate != null) {
                    val position = messages.indexOf(messageToUpdate)
                    messageToUpdate.timestamp = chatMessage.timestamp
                    messageToUpdate.messageIndex = chatMessage.messageIndex
                    listener?.onMessageUpdated(messageToUpdate, position)
                } else {
                    messages.add(0, chatMessage)
                    listener?.onMessageAdded(chatMessage)
                }
            }
        }
    }

    /**
     * Load latest message from localdatasource until no more messages are found on db or max number of elements to show, here after the network datasource
     * will be in charge of loading the remaining messages
     */
    fun loadLatestMessages(channel: Channel?) {
        synchronized(lock) {
            IO {
                // Stops a second initial load while one is in flight; loadingLatest stays true
                // until a network onInitialLoading or resetLoading clears it.
                if (loadingLatest) return@IO
                if (dbChannel.dbId != null) {
                    loadingLatest = true

                    // The page starts from Long.MAX_VALUE, so it holds the newest stored rows.
                    // Rows with messageIndex -1 are left out here because they are added as
                    // pending messages below.
                    val dbMessagesWithTimestamps =
                            ChatMessageTimestamps.addTimestampMarkers(
                                    databaseDataSource.getMessages(dbChannel.dbId!!, Long.MAX_VALUE, pageSize).filter { it.messageIndex != -1L })

                    // Messages by the local alias that the server has not numbered yet; they are
                    // placed before the database page.
                    val pendingMessages: List<ChatMessage> =
                            databaseDataSource.getMessagesByAuthor(
                                    dbChannel.dbId!!, ChatClient.getInstance().myAlias!!)
                                    .filter { it.messageIndex == -1L }
                                    .sortedByDescending {
                                        it.messageIndex
                                    }

                    // Pending entries go first, so they sit at the newest end of the list.
                    messages.addAll(pendingMessages + dbMessagesWithTimestamps)

                    if (dbMessagesWithTimestamps.isEmpty()) {
                        // With nothing in the database, the network provides the first page.
                        // Pending messages are still shown right away if any exist.
                        networkDataSource.fetchLatestMessages(channel)
                        if (pendingMessages.isNotEmpty()) listener?.onInitialLoading(messages, false)
                    } else {
                        listener?.onInitialLoading(messages, false)

                        // less than a full page in db: keep loading without waiting for the user scrolling pagination interaction
                        if (dbMessagesWithTimestamps.size < pageSize) loadPreviousMessages(channel)
                    }
                }
            }
        }
    }

    /**
     * Load from local db another page of messages starting from the last shown
     * if no messages are found on the local db it will load messages from network data source
     */
    fun loadPreviousMessages(channel: Channel?) {
        // Checked once before taking the lock and again inside, since the flag can change in
        // between.
        if (loadingPrevious) return
        synchronized(lock) {
            IO {
                if (dbChannel.dbId != null) {
                    if (loadingPrevious) return@IO
                    // A list holding only one non-message entry is reported as an empty page with
                    // no database query.
                    if (messages.size == 1 && !messages[0].isChatValidMessage()) {
                        listener?.onPreviousLoading(mutableListOf())
                        return@IO
                    }
                    if (reachedBeginning) return@IO
                    loadingPrevious = true
                    val lastMsg: ChatMessage? = messages.findLast { it.isChatValidMessage() && it.timestamp != null }

                    if (lastMsg == null) {
                        listener?.onPreviousLoading(mutableListOf())
                        loadingPrevious = false
                        return@IO
                    }

                    // Only indexes strictly below the oldest shown one are kept. For example, with
                    // the oldest shown at 120, indexes 0 to 119 pass, while pending rows at -1 and
                    // anything at 120 or above are dropped.
                    val dbMessagesWithTimestamps =
                            ChatMessageTimestamps.addTimestampMarkers(
                                    databaseDataSource.getMessages(dbChannel.dbId!!, ChatMessageTimestamps.messageIndexOf(lastMsg), pageSize)
                                            .filter { it.messageIndex in 0 until ChatMessageTimestamps.messageIndexOf(lastMsg) })

                    if (dbMessagesWithTimestamps.isEmpty()) {

                        // Index 0 is the first message of the channel, so there is nothing older
                        // to fetch.
                        if (lastMsg.messageIndex == 0L) {
                            reachedBeginning = true
                            return@IO
                        }

                        if (messages.isEmpty()) return@IO
                        val firstMsg = getLastValidMessage() ?: return@IO
                        // loadingPrevious stays true here; networkListener.onPreviousLoading
                        // resets it when the page arrives.
                        networkDataSource.fetchMessagesBefore(channel, firstMsg)
                    } else {
                        removeObsoleteTimestamp(dbMessagesWithTimestamps)
                        messages.addAll(dbMessagesWithTimestamps)
                        listener?.onPreviousLoading(dbMessagesWithTimestamps)
                        loadingPrevious = false
                    }
                }
            }
        }
    }

    /**
     * Loads entries newer than the newest shown valid message. It reads from the database first
     * and falls back to fetchMessagesAfter when nothing newer is stored. With no valid message in
     * the list, an empty page is reported.
     */
    fun loadMessagesAfter(channel: Channel?) {
            synchronized(lock) {
                IO {
                    if (dbChannel.dbId == null) return@IO
                    val firstMessage = messages.firstOrNull { it.isChatValidMessage() && it.timestamp != null }

                    if (firstMessage != null) {
                        val dbMessages =
                                databaseDataSource.getMessagesFromIndex(dbChannel.dbId!!, ChatMessageTimestamps.messageIndexOf(firstMessage), pageSize)
                                        .filter { it.messageIndex > ChatMessageTimestamps.messageIndexOf(firstMessage) }

                        // timestamp markers are added only when the new messages start on another day
                        val dbMessagesWithTimestamps =
                                if (dbMessages.isEmpty() || messages.isEmpty() || ChatMessageTimestamps.isSameDay(dbMessages.last(), messages.first())) dbMessages
                                else ChatMessageTimestamps.addTimestampMarkers(dbMessages)

                        if (dbMessagesWithTimestamps.isEmpty()) {
                            networkDataSource.fetchMessagesAfter(channel, firstMessage)
                        } else {
                            messages.addAll(0, dbMessagesWithTimestamps)
                            listener?.onAfterLoading(dbMessagesWithTimestamps)
                        }
                    } else listener?.onAfterLoading(mutableListOf())
                }
            }
    }

    /**
     * Pauses network fetches and unblocks both load kinds. messages and reachedBeginning are left
     * unchanged.
     */
    fun resetLoading() {
        networkDataSource.pause()
        loadingPrevious = false
        loadingLatest = false
    }
}
