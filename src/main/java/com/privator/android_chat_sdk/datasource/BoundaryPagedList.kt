/*
 * Loads a channel's messages from the Twilio chat SDK in pages of PAGE_SIZE and hands them to the
 * listener. It loads three kinds of page: the newest page, every page after a known message, and
 * one page before a known message. Each page is converted to ChatMessage, queued for storage in
 * the message repository and then delivered. Calls made while the channel is null are parked in
 * callCache and replayed by resumeSync. Per-direction flags and remembered anchor indexes stop
 * duplicate concurrent loads, and pause clears them.
 */
package com.privator.android_chat_sdk.datasource

import com.privator.android_chat_sdk.ChatClient
import com.privator.android_chat_sdk.ChatCommunicationCenter
import com.privator.android_chat_sdk.commons.IO
import com.privator.android_chat_sdk.commons.UI
import com.privator.android_chat_sdk.persistence.MessageDao
import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message

internal class BoundaryPagedList(var dbChannel: ChatDbChannel, var dao: MessageDao?) : NetworkDataSource {

    companion object {
        /**
         * Size of every network request; fetchNewerMessages treats a full page as a sign that more
         * messages follow.
         */
        const val PAGE_SIZE = 50
    }

    override var listener: MessageLoadListener? = null
    private var initialLoading = false
    var loadingAfter = false
    var loadingBefore = false

    private val listName = "ACME BOUNDARY PAGED LIST"

    /**
     * Holds at most one parked request per kind, so a later call overwrites an earlier anchor
     * message; the zero-items entry stores null.
     */
    private var callCache: HashMap<String, ChatMessage?> = hashMapOf()

    /**
     * Anchor indexes whose older page has loaded; fetchMessagesBefore skips these so the same
     * older page is not requested twice.
     */
    var boundaryIndexes = mutableListOf<Long>()
    /**
     * Anchor of the running or last successful forward load; -1 means none. It is reset on error
     * and pause so the anchor can be retried.
     */
    var afterIndex: Long = -1L

    override fun fetchLatestMessages(channel: Channel?) {
        if (channel == null){
            callCache["onZeroItemsLoaded"] = null
            return
        }
        IO {
            // The flag is checked inside the IO block, so two quick calls both reach this check
            // before either request starts.
            if (initialLoading) return@IO
            initialLoading = true
            ChatCommunicationCenter.instance?.logger?.debug(4096, message = "$listName | performing first network load for empty chat ${channel.uniqueName}")
            channel.messages?.getLastMessages(PAGE_SIZE, object : CallbackListener<MutableList<Message>>() {
                override fun onSuccess(messageList: MutableList<Message>?) {
                    initialLoading = false
                    if (messageList.isNullOrEmpty()) {
                        UI { listener?.onInitialLoading(mutableListOf(), true) }
                        return

                    }
                    // Conversion also queues a repository insert, so it runs on IO and only the
                    // delivery happens on UI.
                    IO {
                        convertMessages(messageList).let {
                            UI { listener?.onInitialLoading(it, true) }
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo?) {
                    super.onError(errorInfo)
                    initialLoading = false
                    UI { listener?.onInitialLoading(mutableListOf(), true) }
                }
            })
        }
    }

    override fun fetchMessagesAfter(channel: Channel?, message: ChatMessage) {
        IO {
            if (channel == null){
                callCache["onItemAtFrontLoaded"] = message
                return@IO
            }
            // Skips the call if a forward load is running or this anchor was already requested.
            if (loadingAfter || afterIndex == message.messageIndex) return@IO
            loadingAfter = true
            afterIndex = message.messageIndex
            ChatCommunicationCenter.instance?.logger?.debug(4096, message = "$listName | performing network load for new messages after index: ${message.messageIndex}")
            fetchNewerMessages(channel, message, null)
        }
    }

    /**
     * Pages forward recursively and accumulates into loaded. convertMessages reverses each page,
     * so afterMessages[0] is the newest message of that page. Example: anchor 10 requests from 11,
     * gets 11..60 (50 items), and recurses with anchor 60, which requests from 61. A short page
     * ends the chain and delivers everything. The listener is called inside the callback, not
     * posted to UI.
     */
    private fun fetchNewerMessages(channel: Channel?, message: ChatMessage, inputMessages: MutableList<ChatMessage>?) {
        val loaded = inputMessages ?: mutableListOf()
        channel?.messages?.getMessagesAfter(message.messageIndex!! + 1, PAGE_SIZE, object : CallbackListener<MutableList<Message>>() {
            override fun onSuccess(newMessages: MutableList<Message>?) {
                val afterMessages = convertMessages(newMessages)
                loaded.addAll(afterMessages)
                if (afterMessages.isNotEmpty() && (newMessages == null || newMessages.size >= PAGE_SIZE)) {
                    fetchNewerMessages(channel, afterMessages[0], loaded)
                } else {
                    listener?.onAfterLoading(loaded)
                    loadingAfter = false
                }
            }

            override fun onError(errorInfo: ErrorInfo?) {
                super.onError(errorInfo)
                // Any pages gathered before the failure are dropped and an empty list is
                // delivered.
                listener?.onAfterLoading(mutableListOf())
                loadingAfter = false
                afterIndex = -1L
            }
        })
    }

    /**
     * Skips messages without a sid and inserts each one at the front, so the output is in reverse
     * order of the input. It needs dbChannel.dbId to be non-null. The repository insert is fired
     * without waiting for its result.
     */
    private fun convertMessages(list: MutableList<Message>?): MutableList<ChatMessage> {
        val messageList = mutableListOf<ChatMessage>()
        if (list.isNullOrEmpty()) return messageList
        for (message in list) {
            message.sid ?: continue
            messageList.add(0, ChatMessage(message).apply { channelRef = dbChannel.dbId!! })
        }
        ChatClient.getInstance().chatMessageRepository?.insertMessages(messageList) {}
        return messageList
    }

    /**
     * Replays each parked request against the now available channel; the cached message is
     * required non-null for the before and after kinds.
     */
    override fun resumeSync(twilioChannel: Channel) {
        for (callCache in callCache) {
            when (callCache.key) {
                "onItemAtEndLoaded" -> {
                    fetchMessagesBefore(twilioChannel, callCache.value!!)
                }
                "onZeroItemsLoaded" -> {
                    fetchLatestMessages(twilioChannel)
                }
                "onItemAtFrontLoaded" -> {
                    fetchMessagesAfter(twilioChannel, callCache.value!!)
                }
            }
        }
        // The replayed calls receive a non-null channel, so they never write into callCache during
        // the loop, and it is emptied only afterwards.
        this.callCache.clear()
    }

    /**
     * Fetch previous messages
     */
    override fun fetchMessagesBefore(channel: Channel?, message: ChatMessage) {
        if (channel == null) {
            callCache["onItemAtEndLoaded"] = message
            return
        } else IO {
            // Rejects negative indexes, invalid messages, an overlapping backward load and anchors
            // whose older page was already fetched.
            if (message.messageIndex!! < 0 || !message.isChatValidMessage() || loadingBefore || boundaryIndexes.contains(message.messageIndex)) return@IO
            loadingBefore = true
            ChatCommunicationCenter.instance?.logger?.debug(4096, message = "$listName | performing network load for messages before index: ${message.messageIndex}")
            // Starts just below the anchor: for anchor index 100 this requests up to 50 messages
            // before index 99.
            channel.messages?.getMessagesBefore(message.messageIndex!! - 1, PAGE_SIZE, object : CallbackListener<MutableList<Message>>() {
                override fun onSuccess(newMessages: MutableList<Message>?) {
                    IO {
                        boundaryIndexes.add(message.messageIndex)
                        val messages = convertMessages(newMessages)
                        // loadingBefore is cleared only after delivery on UI, so no second
                        // backward load starts until the listener has the page.
                        UI {
                            listener?.onPreviousLoading(messages)
                            loadingBefore = false
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo?) {
                    super.onError(errorInfo)
                    boundaryIndexes.remove(message.messageIndex)
                    listener?.onPreviousLoading(mutableListOf())
                    loadingBefore = false
                }
            })
        }
    }

    /**
     * callCache and boundaryIndexes are kept; only the flags, afterIndex and the dao reference are
     * cleared.
     */
    override fun dispose() {
        pause()
        dao = null
    }

    /**
     * Nothing here cancels requests in flight, so their callbacks can still reach the listener
     * after a pause.
     */
    override fun pause() {
        loadingAfter = false
        loadingBefore = false
        initialLoading = false
        afterIndex = -1L
    }
}
