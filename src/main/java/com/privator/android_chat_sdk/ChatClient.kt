package com.privator.android_chat_sdk

import ca.i.e.s
import com.privator.android_chat_sdk.commons.IO
import com.privator.android_chat_sdk.commons.UI
import com.privator.android_chat_sdk.model.ChatOpeningRequest
import com.privator.android_chat_sdk.model.ContactModel
import com.privator.android_chat_sdk.model.NotificationResponse
import com.privator.android_chat_sdk.networking.view.AuthTokenView
import com.privator.android_chat_sdk.persistence.ChannelDao
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.google.gson.reflect.TypeToken
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The entry point for the Privator Chat SDK. It is used to manage the state of the clients performing
 * map operation and get client info.
 *
 * @property instance [ChatClientInstance]
 * @constructor
 */
class ChatClient(instance: ChatClientInstance) : ChatClientInstance by instance {

    /**
     * Retry the block after a delay growing with the factor, capped at 30 seconds.
     * Nothing is done if the client has been stopped.
     *
     * @param factor
     * @param block
     */
    fun retryWithDelayFactor(factor: Int, block: () -> Unit): Job = GlobalScope.launch {
        // A stopped client is neither counted nor retried. The stop check happens once, here,
        // before the wait.
        if (state == ChatClientState.STOPPED) return@launch
        // The caller reads the factor before this increment. The first failure waits 0 ms, the
        // second 3000 ms, and the third 6000 ms.
        reconnectionAttempts++
        withContext(Dispatchers.IO) {
            // For example, factor 4 gives 12000 ms, and factor 12 gives 36000 ms, which is capped
            // at 30000 ms. The cap is reached from factor 10 upward.
            delay((factor * 3000).coerceAtMost(30000).toLong())
            // The block runs on the IO dispatcher after the wait. Cancelling the returned Job
            // during the delay stops it from running.
            block()
        }
    }

    /**
     * Gson type token for the notification response
     */
    internal class ResponseType : TypeToken<NotificationResponse<s>>()

    /**
     * Call backs from requesting a new token
     *
     * @constructor
     */
    internal inner class PerformAuthCallback : AuthTokenView {

        /**
         * On success:
         *
         * @param token
         */
        override fun onChatAuthToken(token: String) {
            // reset reconnection attempts counter
            reconnectionAttempts = 0

            // The counter is reset before the client is created, so a later run of failures starts
            // again from a zero delay.
            ChatCommunicationCenter.getInstance()?.logger?.debug(4096, message = "$TAG | retrieved auth token")
            // forget the pending reconnection job
            reconnectionJob = null
            // create chat client with new token
            createClient(token)
        }

        /**
         * On error check if the error is an authorization error, if not retry for a finite number of times
         *
         * @param throwable
         */
        override fun onChatAuthTokenError(throwable: Throwable) {
            // log error
            ChatCommunicationCenter.getInstance()?.logger?.error(4096, message = "$TAG Error while connecting to chat service ${throwable.message}")
            // An authorization error is reported at once and never retried. Network errors retry
            // with no limit. Any other error retries while fewer than three attempts have been
            // counted.
            when (throwable) {
                // authorization error
                is ChatAuthenticationException -> chatClientObservers.onChatClientConnectionError(
                    ChatAuthenticationException("Chat Client failed: authorization error!")
                )

                // for networking errors try always again, checking always if the client is stopped
                is SocketTimeoutException, is UnknownHostException -> reconnectionJob =
                    retryWithDelayFactor(reconnectionAttempts) { start() }

                // for other errors try again only for 3 times
                else -> when {
                    // Network retries also raise the counter and use up this budget. Three
                    // attempts allow retries from counts 0, 1 and 2, and the fourth failure
                    // reaches the else branch.
                    reconnectionAttempts < 3 -> {
                        reconnectionJob = retryWithDelayFactor(reconnectionAttempts) { start() }
                    }

                    else -> {
                        // notify observers only when exhausted all the attempts
                        chatClientObservers.onChatClientConnectionError(throwable)
                        // Cancels any pending retry so that no further start() runs after
                        // observers have been told of the failure.
                        reconnectionJob?.cancel()
                        reconnectionJob = null
                    }
                }
            }
        }
    }

    /**
     * Open chat action to deal with synchronization
     *
     * @constructor
     *
     * @param alias
     * @param listener
     */
    internal inner class OpenChatAction(
        private val alias: String,
        private val listener: OnChatReadyListener?
    ) :

        () -> Unit {

        /**
         * Invoke
         *
         */
        override fun invoke() {
            // guard client initialization
            if (state == ChatClientState.UNINITIALIZED) return
            // generate the chat room structure key
            val chatRoomStructureKey = channelRepository?.generateRoomStructureKey(myAlias!!, alias)!!
            // create channel if needed
            createChannelIfNeeded(alias, chatRoomStructureKey, listener)
            // The listener is always notified on the UI thread, whatever the state. Only the
            // stored opening request depends on the state.
            UI {
                // notify the chat room structure key
                // NB: we must always call onChatReady()
                listener?.onChatReady(chatRoomStructureKey, ContactModel(alias, "", "", "", ""))
                // The key is stored before the state check, so it is updated even when offline.
                currentChatRoomStructureKey = chatRoomStructureKey
                // dispose old chat jobOpening request Job
                disposeCurrentChatOpeningRequest()
                // keep the opening request only when online
                when (state) {
                    // When not online, the request stays cleared by the dispose call above.
                    ChatClientState.ONLINE -> currentChatOpeningRequest =
                        ChatOpeningRequest(alias, listener)
                    else -> return@UI
                }
            }
        }
    }

    /**
     * Recursively get messages after last one for the argument
     * scope channel
     *
     * @constructor
     *
     * @param channelLocalId
     * @param channelDao
     * @param scopeMessages
     * @param observer
     * @param onLastUnreadMessage
     * @param channel
     */
    internal inner class RecursivelyGetMessagesAfterCallback(
        private val channelLocalId: String,
        private val channelDao: ChannelDao,
        private val scopeMessages: MutableList<ChatMessage>,
        private val onLastUnreadMessage: OnLastUnreadMessageListener?,
        private val observer: OnIncomingChatMessageObserver?,
        private val channel: Channel
    ) : CallbackListener<List<Message>>() {

        /**
         * On error paginator callback
         *
         * @param errorInfo
         */
        override fun onError(errorInfo: ErrorInfo?) {
            // This only logs. The recursion ends here and gathered messages are not stored.
            super.onError(errorInfo)
            ChatCommunicationCenter.getInstance()?.logger?.error(4096, message = "$TAG | error while downloading last messages for channel $channelLocalId: ${errorInfo?.message}")
        }

        /**
         * On success paginator callback
         *
         * @param afterMessages
         */
        override fun onSuccess(afterMessages: List<Message>?) {
            // get the right channel, the one which generated the recursion
            val dbChannel = channelDao.findByLocalId(channelLocalId) ?: return
            // store pulled messages
            afterMessages?.forEach {
                val chatMessage = ChatMessage(it)
                // This throws if the stored channel has no database id yet.
                chatMessage.channelRef = dbChannel.dbId!!
                scopeMessages.add(chatMessage)
            }
            // This counts every message gathered across all pages so far, not only this page.
            val afterMessagesCount = scopeMessages.size
            // if the messages pulled count is less than 50 it fetched all the messages
            when (afterMessagesCount in (0..<50)) {
                true -> IO {
                    // filter out already stored messages
                    val filteredMessages = scopeMessages.filter {
                        // A null repository counts as not stored.
                        chatMessageRepository?.isStored(it) != true
                    }
                    // insert unstored messages
                    chatMessageRepository?.insertMessages(filteredMessages) {
                        // Notifications wait until the insert has finished.
                        UI {
                            // skip channels that cannot display notifications
                            if (!canDisplayNotificationForChannel(dbChannel.localId)) return@UI
                            // This walks all gathered messages, including those filtered out as
                            // already stored.
                            scopeMessages.forEachIndexed { index, message ->
                                // ignore current user messages
                                if (message.author == myAlias) return@forEachIndexed
                                // convert to incoming chat message
                                val incomingChatMessage =
                                    toIncomingChatMessage(message, channelLocalId, myAlias!!, dbChannel)
                                // notify last unread message
                                if (index == scopeMessages.lastIndex)
                                    // If the last message was written by the current user, it is
                                    // skipped above and no last-unread callback fires.
                                    onLastUnreadMessage?.onLastUnreadMessage(incomingChatMessage)
                                // notify incoming message
                                observer?.onIncomingChatMessage(incomingChatMessage)
                            }
                        }
                    }
                }

                // continue recursion
                else -> recursivelyGetMessagesAfter(
                    channel,
                    channelLocalId,
                    scopeMessages.last(),
                    scopeMessages,
                    observer,
                    onLastUnreadMessage
                )
            }
        }
    }
}
