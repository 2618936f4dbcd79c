package com.privator.android_chat_sdk

import android.content.Context
import com.privator.android_chat_sdk.persistence.ChannelRepositoryInstance
import com.privator.android_chat_sdk.persistence.MessageRepository

/**
 * ChatClient delegates to an implementation of this interface. Its state, alias and repositories
 * are those of the delegate, so ChatClient's retry and open-chat logic reads and writes the
 * delegate's values. The nullable alias and repositories are force-unwrapped there, so they must
 * be set before a chat is opened or messages are fetched.
 */
interface ChatClientInstance {

    /**
     * My alias
     */
    var myAlias: String?

    /**
     * The channel repository
     */
    var channelRepository: ChannelRepositoryInstance?

    /**
     * The chat message repository
     */
    var chatMessageRepository: MessageRepository?

    /**
     * The client state
     */
    var state: ChatClientState

    /**
     * Initialize the client for the given alias
     *
     * @param context
     * @param alias
     */
    fun init(context: Context, alias: String)

    /**
     * Get rid of the channelClient
     *
     */
    fun dispose()

    /**
     * Start observing the Twilio Client
     *
     */
    fun start()

    /**
     *  Add a [ChatClientObserver]
     *
     * @param chatClientObserver
     */
    fun addChatClientStateObserver(chatClientObserver: ChatClientObserver)

    fun removeObservers()

    /**
     * Remove a [ChatClientObserver]
     *
     * @param chatClientObserver
     */
    fun removeChatClientStateObserver(chatClientObserver: ChatClientObserver)

    /**
     * Add an [OnIncomingChatMessageObserver]
     * @param observer  a [OnIncomingChatMessageObserver] for adding a callback to be notified when a message is received.
     */
    fun addIncomingChatMessageObserver(observer: OnIncomingChatMessageObserver)

    /**
     * Remove an [OnIncomingChatMessageObserver]
     * @param observer  a [OnIncomingChatMessageObserver] to remove.
     */
    fun removeIncomingChatMessageObserver(observer: OnIncomingChatMessageObserver)

    /**
     * Open a chat with contactId
     *
     * @param alias
     * @param onOnChatReadyListener
     */
    fun openChat(alias: String, onOnChatReadyListener: OnChatReadyListener?)

    /**
     * Get last unread message for argument contactId
     *
     * @param alias
     * @param onLastUnreadMessage
     */
    fun getLastUnreadMessageForChat(
        alias: String, onLastUnreadMessage: OnLastUnreadMessageListener
    )

    /**
     * Resume the client
     *
     */
    fun resume()

    /**
     * Pause clients & observers, after this method call the client is basically inactive but it could be
     * restarted with start()
     *
     */
    fun stop()

    /**
     * Handle a push notification
     *
     * @param data
     * @param onNotificationObserver
     */
    fun handleNotification(
        data: String?, onNotificationObserver: OnNotificationObserver
    )

    /**
     * Clean user cache. If you have an active chat user, the cache, and the local database, will be cleared.
     * Note: This action is irreversible, and all channel data will be lost.
     */
    fun clearUserCache()
}
