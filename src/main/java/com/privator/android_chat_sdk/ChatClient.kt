package com.privator.android_chat_sdk

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Base64
import androidx.lifecycle.ProcessLifecycleOwner
import com.privator.android_chat_sdk.commons.ConnectionStatusChangeReceiver
import com.privator.android_chat_sdk.commons.IO
import com.privator.android_chat_sdk.commons.ioThread
import com.privator.android_chat_sdk.commons.sharedpreferences.SharedPreferencesHelper
import com.privator.android_chat_sdk.model.ChatOpeningRequest
import com.privator.android_chat_sdk.model.NotificationIncomingChatMessage
import com.privator.android_chat_sdk.model.NotificationResponse
import com.privator.android_chat_sdk.model.RetrieveLastMessagesRequest
import com.privator.android_chat_sdk.networking.presenter.ChatPresenter
import com.privator.android_chat_sdk.networking.view.NewChatView
import com.privator.android_chat_sdk.persistence.PrivatorChatDatabase
import com.privator.android_chat_sdk.persistence.ChannelRepository
import com.privator.android_chat_sdk.persistence.ChannelRepositoryInstance
import com.privator.android_chat_sdk.persistence.ChannelRepositoryListener
import com.privator.android_chat_sdk.persistence.MessageRepository
import com.privator.android_chat_sdk.persistence.PersistenceStrategyOnChatClosed
import com.privator.android_chat_sdk.persistence.entities.ChatDbChannel
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.privator.android_chat_sdk.utils.ForegroundBackgroundOperationsDispatcher
import com.google.gson.reflect.TypeToken
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClientListener
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message
import com.twilio.chat.User
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import com.privator.android_chat_sdk.commons.UI
import com.privator.android_chat_sdk.model.ContactModel
import com.privator.android_chat_sdk.networking.view.AuthTokenView
import com.privator.android_chat_sdk.persistence.ChannelDao
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * A object interacting directly with chat objects from Twilio.
 * And hides them to other parts of the library.
 * This object also handles the state of everything and manages the connection with the chat server.
 * A client might operate in different states.
 */
internal open class ChatClient private constructor() : ChatClientInstance {
    internal lateinit var applicationContext: WeakReference<Context>
    override var channelRepository: ChannelRepositoryInstance? = null
    override var chatMessageRepository: MessageRepository? = null
    internal var chatClient: com.twilio.chat.ChatClient? = null
    internal var callbackListener: CallbackListener<com.twilio.chat.ChatClient>? = null

    internal val TAG = "PRIVATOR CHAT CLIENT"

    override var state: ChatClientState = ChatClientState.UNINITIALIZED

    override var myAlias: String? = null

    internal var twilioClientState: com.twilio.chat.ChatClient.SynchronizationStatus? = null

    internal var reconnectionAttempts = 0

    internal var reconnectionJob: Job? = null

    internal var retrieveLastMessagesRequests = mutableListOf<RetrieveLastMessagesRequest>()

    internal var currentChatRoomStructureKey: String? = null

    //Keeps track of the controller responsible of the chat currently on foreground
    internal var currentChatController: ChatController? = null

    //Keeps track of the current chat to be opened
    internal var currentChatOpeningRequest: ChatOpeningRequest? = null

    private var connectionStatusChangeReceiver = ConnectionStatusChangeReceiver()

    private val foregroundBackgroundDispatcher = ForegroundBackgroundOperationsDispatcher()

    //Start variables are used to take into consideration the request made to the start function and to discriminate when the start function is called by an unexpected behaviour on the client.
    private var hasRequestedChatClientStart = false

    //Check if a valid receiver has been registered.
    private var hasRegisteredConnectionStatusReceiver = false

    private var onChannelRepositoryReadyListener = object : ChannelRepositoryListener {
        override fun onChannelRepositoryReady() {
            // Ready moves the state to ONLINE only from OFFLINE.
            if (state == ChatClientState.OFFLINE) changeState(ChatClientState.ONLINE)
        }

        override fun onChannelRepositoryReadyOffline() {
            // Ready-offline moves the state to OFFLINE only from INITIALIZED. It comes once the
            // stored channels are loaded, so a start requested meanwhile connects now.
            if (state != ChatClientState.INITIALIZED) return
            changeState(ChatClientState.OFFLINE)
            if (hasRequestedChatClientStart && state == ChatClientState.OFFLINE) connect()
        }

        override fun onChannelRepositorySynced(localID: String) {
            currentChatController?.setupChannel(localID)
            // When a channel finishes syncing, a queued last-unread-message request whose alias is
            // a prefix of the channel key is served.
            if (retrieveLastMessagesRequests.isNotEmpty()) retrieveLastMessagesRequests.firstOrNull { localID.startsWith(it.alias) }?.let { getLastUnreadMessageForChat(it.alias, it.onLastUnreadMessage!!) }
        }

    }

    companion object {
        @Volatile
        internal var instance: ChatClient? = null


        /**
         * Returns the current chat client instance
         *
         * @return ChatClient
         */
        @JvmStatic
        fun getInstance(): ChatClientInstance {
            // Double-checked locking together with @Volatile creates a single instance even when
            // called from several threads.
            if (instance == null) {
                synchronized(ChatClient::class.java) {
                    if (instance == null) {
                        instance = ChatClient()
                    }
                }
            }
            return instance!!
        }

        private const val SUPPORTED_NOTIFICATION_API = "1.0"
    }

    /**
     * Handle notification payload
     *
     * @param payload         notification data
     * @param success         data parsed
     * @param error           error detail
     */
    fun parseNotification(payload: String, success: (notification: NotificationIncomingChatMessage) -> Unit, error: (error: String) -> Unit) {
        try {
            ChatCommunicationCenter.getInstance()!!.logger?.info(4096, message = "Parsing notification...")

            // The payload is parsed twice: first the generic envelope to read event and
            // event_version, then data into the class registered for that event.
            val responseType: Type = object : TypeToken<NotificationResponse<*>>() {}.type
            val notification: NotificationResponse<*> = ChatCommunicationCenter.getInstance()!!.gson.fromJson(payload, responseType)
            val classType = NotificationEventsSupported.getSupportedType(notification.event)
                    ?: throw Throwable("Failed to handle this notification!\n" +
                            "The event= ${notification.event} " +
                            "is not supported from this SDK.\n" +
                            "The SDK currently supports the following events=${NotificationEventsSupported.getEventNames().keys}")

            // Only event_version "1.0" is accepted. Any other version goes to the error callback.
            if (notification.event_version != SUPPORTED_NOTIFICATION_API)
                throw Throwable("Failed to handle this notification! Does not support ${notification.event_version} version of Notification API.\nPlease forward notifications with 1.0 version.")

            ChatCommunicationCenter.getInstance()!!.logger?.debug(4096, message = ChatCommunicationCenter.getInstance()!!.gson.toJson(payload))

            val data: Any? = ChatCommunicationCenter.getInstance()!!.gson.fromJson(notification.data.toString(), classType).let { classType.cast(it) }

            when (data) {
                is NotificationIncomingChatMessage -> {
                    // handle notification.
                    success(data)
                }
                else -> throw Throwable("Failed to handle this notification!\nThis type of payload is not supported from this SDK.")
            }

        } catch (t: Throwable) {
            // Every failure, including unsupported events, reaches the error callback with a
            // message and is never rethrown.
            error(t.message ?: "Failed to parse the notification payload!!")
        }
    }

    override fun init(context: Context, alias: String) {
        // An empty alias or any state other than UNINITIALIZED throws, so dispose() must run
        // before init is called again.
        if (alias.isEmpty() || state != ChatClientState.UNINITIALIZED) {
            throw RuntimeException("You can't initialize more than one ChatClient instance! Please dispose the existing instance for the alias= $alias, state= $state")
        }
        // A start requested for an earlier session does not carry over.
        hasRequestedChatClientStart = false
        // Track app foreground/background transitions
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundBackgroundDispatcher)
        // User has changed, remove all memory data
        if (myAlias != null && myAlias != alias) {
            clearUserCache()
        }
        // INITIALIZING is announced before the receiver and preferences are set up, so observers
        // see the transition before any connectivity callback can arrive.
        changeState(ChatClientState.INITIALIZING)

        applicationContext = WeakReference(context.applicationContext)
        applicationContext.get()!!.registerReceiver(connectionStatusChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        hasRegisteredConnectionStatusReceiver = true
        SharedPreferencesHelper.init(context.applicationContext, "privator_chat_module_prefs")

        myAlias = alias
        reconnectionAttempts = 0
        // INITIALIZED is set before the repositories are built, because
        // onChannelRepositoryReadyOffline only moves the state to OFFLINE from INITIALIZED.
        changeState(ChatClientState.INITIALIZED)
            initRepositories()
    }

    fun attachClientListener(client: com.twilio.chat.ChatClient) {
        ChatCommunicationCenter.getInstance()?.logger?.verbose(4096, message = "$TAG | attach listener to client...")
        ChatCommunicationCenter.getInstance()?.logger?.debug(4096, message = "$TAG | attach listener to client $client")
        val chatClientListener = object : ChatClientListener {
            override fun onNotificationFailed(error: ErrorInfo?) {

            }

            override fun onAddedToChannelNotification(p0: String?) {

            }

            override fun onInvitedToChannelNotification(p0: String?) {

            }

            override fun onRemovedFromChannelNotification(p0: String?) {

            }

            override fun onConnectionStateChange(p0: com.twilio.chat.ChatClient.ConnectionState?) {

            }

            override fun onError(p0: ErrorInfo?) {

            }

            override fun onTokenExpired() {

            }

            override fun onTokenAboutToExpire() {

            }

            override fun onUserSubscribed(p0: User?) {

            }

            override fun onUserUnsubscribed(p0: User?) {

            }

            // Every synchronization status drops the state to OFFLINE. ONLINE comes only later,
            // when the channel repository reports ready.
            override fun onClientSynchronization(synchronizationStatus: com.twilio.chat.ChatClient.SynchronizationStatus?) {
                changeState(ChatClientState.OFFLINE)
                twilioClientState = synchronizationStatus
                // A FAILED sync starts a new connection attempt. connect() returns early unless
                // start() has been requested.
                if (synchronizationStatus == com.twilio.chat.ChatClient.SynchronizationStatus.FAILED) connect()
            }

            override fun onNewMessageNotification(p0: String?, p1: String?, p2: Long) {

            }

            override fun onChannelUpdated(p0: Channel?, p1: Channel.UpdateReason?) {

            }

            override fun onChannelJoined(p0: Channel?) {

            }

            override fun onChannelAdded(p0: Channel?) {
            }

            override fun onChannelInvited(p0: Channel?) {

            }

            override fun onChannelDeleted(p0: Channel?) {

            }

            override fun onNotificationSubscribed() {

            }

            override fun onChannelSynchronizationChange(p0: Channel?) {

            }

            override fun onUserUpdated(p0: User?, p1: User.UpdateReason?) {

            }
        }
        client.setListener(ChatClientEventListener(this, client))
    }

    /**
     * Check if a notification can be displayed for a specific channel.
     *
     * @param roomStructureKey the channel unique name
     */
    fun canDisplayNotificationForChannel(roomStructureKey: String?): Boolean {
        // A notification is shown only for a known room, and either when the app is in background
        // or when a different room is on screen.
        return roomStructureKey != null && (!ForegroundBackgroundOperationsDispatcher.isForeground() || this.currentChatRoomStructureKey != roomStructureKey)
    }

    val onIncomingChatObservable: IncomingMessageNotifier by lazy {
        IncomingMessageNotifier()
    }

    val chatClientObservers: ChatClientObservable by lazy {
        ChatClientObservable()
    }

    /**
     * Loads the state
     *
     * @param newClientState set the new client state
     */
    fun changeState(newClientState: ChatClientState) {
        // Setting the same state twice is a no-op, so observers are not notified twice and
        // onOnlineState runs only on the transition into ONLINE.
        if (state == newClientState) return
        state = newClientState
        ChatCommunicationCenter.getInstance()?.logger?.debug(4096, message = "$TAG | changing clientState to  ${newClientState.name}")
        chatClientObservers.onStatusChange(newClientState)
        // Entering ONLINE replays any chat opening request that was queued while no client
        // existed.
        if (state == ChatClientState.ONLINE) onOnlineState()

    }

    /**
     * Nothing connects until start() has been called on an initialized client.
     */
    private fun connect() {
        if (!hasRequestedChatClientStart) return
        changeState(ChatClientState.CONNECTING)
        reconnectionAttempts = 0
        // It's in case we do somehow have a chat client ready and `Offline`
        if (chatClient == null) performAuth(myAlias!!)
    }

    /**
     * Creates the db channel if needed and then the remote chat
     * @param alias channel callee
     *
     * @param roomStructureKey the channel unique name
     */
    fun createChannelIfNeeded(alias: String, roomStructureKey: String?, onOnChatReadyListener: OnChatReadyListener?) {
        // There are two early exits: a live online channel, or a stored channel that already has a
        // non-blank Twilio sid.
        if (channelRepository?.hasOnlineChannel(roomStructureKey)!!) return
        channelRepository?.also { if (it.hasDbChannel(roomStructureKey) && it.chatDbChannels?.get(roomStructureKey)?.serverId?.isNotBlank() == true) return }

        // A missing channel gets a placeholder row with an empty sid first, and the remote chat is
        // created only after that row is stored.
        if (channelRepository?.hasDbChannel(roomStructureKey) == false) {
            channelRepository?.storeDbChannel(ChatDbChannel(roomStructureKey!!, false, "")) {
                createUserAndRetrieveChannel(alias, onOnChatReadyListener)
            }
        } else createUserAndRetrieveChannel(alias, onOnChatReadyListener)
    }

    /**
     * Create a client with twilio
     */
    fun createClient(token: String) {
        val props: com.twilio.chat.ChatClient.Properties = com.twilio.chat.ChatClient.Properties.Builder().createProperties()
        this.callbackListener = object : CallbackListener<com.twilio.chat.ChatClient>() {
            override fun onError(errorInfo: ErrorInfo) {
                // A creation superseded by a later one, or by offlineMode, is ignored.
                if (this != callbackListener) return
                ChatCommunicationCenter.getInstance()?.logger?.error(4096, message = "$TAG | error retried during create client in twilio $errorInfo")
                currentChatOpeningRequest = null
                // A 401 or 403 fetches a fresh token, which goes through createClient again. Any
                // other error is only logged, and the pending opening request is dropped.
                if (errorInfo.code == 403 || errorInfo.code == 401) performAuth(myAlias!!)
                else ChatCommunicationCenter.getInstance()?.logger?.error(4096, message = "$TAG | error retried during create client in twilio $errorInfo")
            }

            override fun onSuccess(client: com.twilio.chat.ChatClient) {
                // A superseded creation's client is shut down instead of replacing the active one.
                if (this != callbackListener) {
                    client.shutdown()
                    return
                }
                // The listener is attached before the client is published, so synchronization
                // callbacks are not missed.
                attachClientListener(client)
                chatClient = client
            }
        }
        com.twilio.chat.ChatClient.create(applicationContext.get()!!, token, props, callbackListener!!)
    }

    /**
     * Create user
     * @param alias channel callee
     */
    private fun createUserAndRetrieveChannel(alias: String, onOnChatReadyListener: OnChatReadyListener?) {
        val newChatView: NewChatView = object : NewChatView {
            override fun onChatCreated(roomStructureKey: String) {
                ChatCommunicationCenter.getInstance()?.logger?.verbose(4096, message = "$TAG | new chat created for $alias and channel $roomStructureKey remotely ...")
            }

            override fun onChatCreatedError(throwable: Throwable) {
                ChatCommunicationCenter.getInstance()?.logger?.error(4096, message = "$TAG | error during chat user creation for alias: $alias ${throwable.message}")
                onOnChatReadyListener?.onChatReadyError(throwable)
            }
        }
        myAlias?.let {
            ChatPresenter.createChat(it, alias, newChatView)
            ChatCommunicationCenter.getInstance()?.logger?.verbose(4096, message = "$TAG | performing user create for user $alias ...")
        }
    }

    /**
     * Dispose the chat client and cancel all current pending requests to twilio api. This call function when the user log out from the application
     *
     * @param finishTask runnable to be executed
     */
    private fun dispose(finishTask: (() -> Unit)?) {
        // dispose is idempotent. UNINITIALIZED is announced first, so observers receive it before
        // they are removed at the end.
        if (state == ChatClientState.UNINITIALIZED) return
        changeState(ChatClientState.UNINITIALIZED)
        reconnectionJob?.cancel()
        reconnectionJob = null
        applicationContext.get()?.also {
            // The receiver is unregistered only if it was registered, and an unregister failure is
            // ignored.
            if (hasRegisteredConnectionStatusReceiver)
                try {
                    it.unregisterReceiver(connectionStatusChangeReceiver)
                } catch (e: Exception) {/*nothing to do here*/
                }
        }
        chatClient?.also { channelRepository?.dispose(it) }
        // The Twilio client is shut down before the repositories and controller are released. The
        // finish task runs before observers are cleared.
        offlineMode {
            currentChatController = null
            chatMessageRepository = null
            channelRepository = null
            finishTask?.invoke()
            removeObservers()
        }
    }

    fun disposeCurrentChatOpeningRequest() {
        // The listener is detached before the request is dropped, so a late callback cannot reach
        // the caller.
        currentChatOpeningRequest?.apply {
            onOnChatReadyListener = null
            currentChatOpeningRequest = null
        }
    }

    /**
     * Loads the latest messages for a channel
     *
     * @param channel       channel
     * @param observer       callback
     * @param onLastUnreadMessage listener for the last unread message
     */
    fun getLastMessagesForChannel(channel: Channel, observer: OnIncomingChatMessageObserver?, onLastUnreadMessage: OnLastUnreadMessageListener?) = IO {
        recursivelyGetMessagesAfter(channel, getRoomStructureKeyFromTwilioChannelId(channel.sid), null, null, observer, onLastUnreadMessage)
    }

    /**
     * The room structure key of the chat channel with this sid (live, else stored), "" when unknown
     */
    fun getRoomStructureKeyFromTwilioChannelId(sid: String): String =
        channelRepository?.channels?.entries?.firstOrNull { it.value.sid == sid }?.key
            ?: channelRepository?.chatDbChannels?.values?.firstOrNull { it.serverId == sid }?.localId ?: ""

    /**
     * The (encoded) alias of the other participant of a room, null for a room without one
     */
    fun getAliasFromRoomStructureKey(roomStructureKey: String): String? {
        val me = Base64.encodeToString(myAlias!!.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return roomStructureKey.split("#").firstOrNull { it != me }
    }

    /**
     * Hands the newest fetched message written by someone else after this user's consumption
     * horizon on the channel to [onLastUnreadMessage], on the UI thread.
     */
    private fun updateLastReadMessageIfNeeded(messages: List<Message>, channel: Channel, roomStructureKey: String, onLastUnreadMessage: OnLastUnreadMessageListener?) {
        onLastUnreadMessage ?: return
        val consumed = channel.messages.lastConsumedMessageIndex ?: -1L
        val lastUnread = messages.filter { it.author != myAlias && it.messageIndex > consumed }.maxByOrNull { it.messageIndex } ?: return
        val dbChannel = channelRepository?.chatDbChannels?.get(roomStructureKey) ?: return
        val incoming = ChatMessage(lastUnread).apply { channelRef = dbChannel.dbId ?: -1 }.toIncomingChatMessage(roomStructureKey, myAlias!!, dbChannel)
        UI { onLastUnreadMessage.onLastUnreadMessage(incoming) }
    }

    /**
     * Retrieves the next 50 messages, adds them to the db and continues recursively
     *
     * @param channel     twilio channel
     * @param channelLocalId channel key
     * @param message the last message already retrieved
     * @param inputMessages list of messages to adds to the db
     * @param observer     callback
     * @param onLastUnreadMessage lister to last message unread
     */
    fun recursivelyGetMessagesAfter(channel: Channel, channelLocalId: String, message: ChatMessage?, inputMessages: MutableList<ChatMessage>?, observer: OnIncomingChatMessageObserver?, onLastUnreadMessage: OnLastUnreadMessageListener?) {
        val list: MutableList<ChatMessage> = inputMessages ?: ArrayList()
        val channelDao = PrivatorChatDatabase.factory.getDatabase(applicationContext.get()!!)?.channelDao()!!
        // The start index is one past the last message already fetched; on the first call it falls
        // back to the channel's lastMessageIndex, then to 0. For example, if the previous page
        // ended at messageIndex 49, the next request starts at 50 and asks for up to 50 messages.
        channel.messages.getMessagesAfter(message?.messageIndex?.plus(1) ?: (channel.lastMessageIndex?.takeIf { it >= 0 } ?: channel.lastMessageIndex)
        ?: 0L, 50, object : CallbackListener<List<Message>>() {
            override fun onSuccess(messages: List<Message>?) {
                // The local channel row supplies dbId for every stored message. If the lookup
                // fails, onError does nothing, so this page is dropped and paging stops.
                channelDao.getChannelByKey(channelLocalId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : SingleObserver<ChatDbChannel> {
                    override fun onSubscribe(d: Disposable) = Unit
                    override fun onError(e: Throwable) = Unit
                    override fun onSuccess(t: ChatDbChannel) {
                        updateLastReadMessageIfNeeded(messages!!, channel, channelLocalId, onLastUnreadMessage)
                        // Messages are added oldest first by timestamp. Every fetched message must
                        // carry a timestamp, or the sort throws.
                        messages.sortedWith(Comparator { o1: Message, o2: Message -> (o1.timeStamp!!).compareTo(o2.timeStamp!!) }).forEach { element ->
                            list.add(ChatMessage(element).apply {
                                channelId = t.dbId
                                isNew = true
                                fromChatId = channel.sid
                            })
                        }
                        // Each message not sent by this user raises an incoming-message
                        // notification, but only while the app is in background and the message's
                        // chat is not the pending opening request.
                        list.sortedBy { it.messageIndex }.forEach {
                            if (!it.isMine && (currentChatOpeningRequest == null || currentChatOpeningRequest?.alias != getAliasFromRoomStructureKey(channelLocalId)) && !ForegroundBackgroundOperationsDispatcher.isForeground()) {
                                onIncomingChatObservable.onIncomingChatMessage(it.toIncomingChatMessage(channelLocalId, myAlias!!, t))
                                return@forEach
                            }
                        }
                        // The message with the highest messageIndex is the cursor for the next
                        // page. It is null only when the list is empty, and then paging stops.
                        val latestMessage = list.maxWithOrNull(Comparator { o1, o2 ->
                            if (o1.messageIndex > o2.messageIndex) 1
                            else if (o1.messageIndex < o2.messageIndex) -1 else 0
                        })
                        // Paging continues only while a full page of 50 came back and fewer than
                        // 100 messages have built up. Starting from an empty list, page one gives
                        // 50 (under 100, so it recurses) and page two brings the total to 100, so
                        // it stops. Nothing is written to the database until paging stops.
                        if (messages.size == 50 && list.size < 100 && latestMessage != null) {
                            recursivelyGetMessagesAfter(channel, channelLocalId, latestMessage, list, observer, onLastUnreadMessage)
                            return
                        }
                        // Stored as the paged fetch stores them: a pending copy is updated, a
                        // stored index is not inserted again. A failed insert is swallowed, so the
                        // fetched messages are lost without any callback.
                        try {
                            chatMessageRepository?.insertMessages(list)
                        } catch (e: Exception) {

                        }
                    }
                })
            }
        })
    }

    /**
     * Initialises our [chatMessageRepository] [channelRepository]
     * */
    private fun initRepositories() {
        channelRepository = ChannelRepository(PrivatorChatDatabase.factory.getDatabase(applicationContext.get()!!)?.channelDao()!!, PrivatorChatDatabase.factory.getDatabase(applicationContext.get()!!)?.channelUserDao()!!, onChannelRepositoryReadyListener)
        chatMessageRepository = MessageRepository(PrivatorChatDatabase.factory.getDatabase(applicationContext.get()!!)?.messageDao()!!)
    }

    /**
     *  Leave the chat for a specific user. Release all resources occupied by twilio.
     *  This means dispose the [chatClient] and its listener.
     */
    fun offlineMode(finishTask: (() -> Unit)?) {
        // The repository goes offline and queued requests are dropped before the Twilio client is
        // shut down and cleared.
        channelRepository?.offline()
        disposeCurrentChatOpeningRequest()
        retrieveLastMessagesRequests.clear()
        chatClient?.removeListener()
        chatClient?.shutdown()
        callbackListener = null
        chatClient = null
        ChatPresenter.cancelPendingCalls()

        finishTask?.invoke()
    }

    /**
     * Once online, the pending chat opening request is performed again
     */
    private fun onOnlineState() {
        currentChatOpeningRequest?.let { openChat(it.alias, it.onOnChatReadyListener) }
    }

    /**
     * ask for authentication
     * api & silent
     */
    private fun performAuth(alias: String) {
        ChatPresenter.requestChatAuthToken(alias, PerformAuthCallback())
    }

    override fun addChatClientStateObserver(chatClientObserver: ChatClientObserver) {
        chatClientObservers.addObserver(chatClientObserver)
    }

    override fun addIncomingChatMessageObserver(observer: OnIncomingChatMessageObserver) {
        onIncomingChatObservable.addObserver(observer)
    }

    override fun clearUserCache() {
        myAlias = null
        // Pending IO work is discarded before dispose. The database is cleared on the IO thread.
        ioThread.removeCallbacksAndMessages(null)
        dispose()
        SharedPreferencesHelper.clear()
        IO { applicationContext.get()?.also { PrivatorChatDatabase.factory.getDatabase(it)?.clearAllTables() } }
    }


    override fun dispose() = dispose(null)


    /**
     * Close the chat for a specific user, with an specific strategy
     * @param roomStructureKey the channel unique name
     * @param persistanceStrategyOnChatClosed strategy applied to the stored messages
     */
    fun disposeChat(roomStructureKey: String, persistanceStrategyOnChatClosed: PersistenceStrategyOnChatClosed?) {

        currentChatOpeningRequest?.apply {
            // The opening request is cancelled only when it targets the room being closed.
            if (roomStructureKey == channelRepository?.generateRoomStructureKey(myAlias!!, this.alias))
                disposeCurrentChatOpeningRequest()
        }

        // A null strategy or SAVE_ALL_MESSAGES_TO_DB keeps the stored messages. Any other strategy
        // is applied, after which the channel's messages are deleted.
        if (persistanceStrategyOnChatClosed != null && persistanceStrategyOnChatClosed != PersistenceStrategyOnChatClosed.SAVE_ALL_MESSAGES_TO_DB)
            channelRepository?.apply {
                applyPersistenceStrategy(myAlias!!, roomStructureKey, persistanceStrategyOnChatClosed) {
                    this@ChatClient.channelRepository?.chatDbChannels!![roomStructureKey]?.also {
                        chatMessageRepository?.deleteChannelMessages(it.dbId!!)
                    }
                }
            }
        ChatPresenter.cancelPendingCalls()
        currentChatRoomStructureKey = null
    }

    /**
     * Retrieve the last unread message sent for a specific callee
     *
     * @param alias the callee
     * @param onLastUnreadMessage listener returning message
     */
    override fun getLastUnreadMessageForChat(alias: String, onLastUnreadMessage: OnLastUnreadMessageListener) = IO {
        // If the channel is not stored yet, the request is queued in retrieveLastMessagesRequests
        // and answered after the channel syncs.
        if (channelRepository?.hasDbChannel(channelRepository?.generateRoomStructureKey(myAlias!!, alias))!!) {
            PrivatorChatDatabase.factory.getDatabase(applicationContext.get()!!)?.messageDao()?.getLastUnreadMessageForChat(channelRepository?.generateRoomStructureKey(myAlias!!, alias)!!)?.subscribeWith(object : DisposableSingleObserver<ChatMessage>() {
                override fun onError(e: Throwable) {
                    onLastUnreadMessage.onNoMessagesAvailable(
                            channelRepository?.chatDbChannels?.get(channelRepository?.generateRoomStructureKey(myAlias!!, alias))!!.dbId!!,
                            e
                    )
                }

                override fun onSuccess(message: ChatMessage) {
                    // A queued request for this alias is removed only on success. An
                    // error leaves it queued.
                    onLastUnreadMessage.onLastUnreadMessage(message.toIncomingChatMessage(channelRepository?.generateRoomStructureKey(myAlias!!, alias)!!, myAlias!!, channelRepository?.chatDbChannels?.get(channelRepository?.generateRoomStructureKey(myAlias!!, alias))!!))
                    retrieveLastMessagesRequests.removeAll { it.alias == alias }
                }
            })
        } else {
            retrieveLastMessagesRequests.add(RetrieveLastMessagesRequest(alias, onLastUnreadMessage))
        }
    }

    /**
     *  Handles chat push notification.
     *
     * @param data notification data
     * @param onNotificationObserver [OnNotificationObserver]
     */
    override fun handleNotification(data: String?, onNotificationObserver: OnNotificationObserver) = IO(HandleNotificationTask(this, onNotificationObserver, data ?: ""))

    /**
     * Called when the connectivity changes. The param tells whether an internet connection is available.
     *
     * @param hasInternetConnection : boolean
     */
    internal fun onConnected(hasInternetConnection: Boolean) {
        currentChatController?.setConnected(hasInternetConnection)
        // Reconnection is handled only when a Twilio client exists. Losing connectivity cancels
        // any pending retry.
        chatClient?.also chatClient@{
            if (!hasInternetConnection) {
                reconnectionJob?.cancel()
                reconnectionJob = null
            } else if (myAlias != null) {
                reconnectionAttempts = 0
                // Factor 0 means start() is retried immediately whenever connectivity returns.
                reconnectionJob = retryWithDelayFactor(0) {
                    start()
                }
            }
        }
    }

    /**
     * Call this function to open the chat specified with a user identified by [alias]
     *
     * @param alias the user to be called
     * @param onOnChatReadyListener callback
     */
    override fun openChat(alias: String, onOnChatReadyListener: OnChatReadyListener?) = IO {
        retrieveLastMessagesRequests.clear()
        // The encoded alias is URL-safe Base64 with no padding and no line breaks; for example,
        // "ab" becomes "YWI". It is used for room keys and for the stored opening request.
        val encodedAlias = Base64.encodeToString(alias.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        when {
            alias.isEmpty() -> onOnChatReadyListener?.onChatReadyError(Throwable("$TAG | openChat error: alias is isEmpty!"))
            alias == myAlias -> onOnChatReadyListener?.onChatReadyError(Throwable("$TAG | openChat error: alias == myAlias ${this.myAlias} $alias"))
            // the request kept while offline, replayed once online: its alias is already encoded
            alias == currentChatOpeningRequest?.alias -> onOnChatReadyListener?.onChatReady(channelRepository?.generateRoomStructureKey(myAlias!!, alias)!!, ContactModel(alias, "", "", "", ""))
            else -> {

                // With no Twilio client yet, the request is stored and replayed when the state
                // becomes ONLINE. Any earlier pending request is failed first so its listener is
                // not left waiting.
                if (chatClient == null) {
                    currentChatOpeningRequest?.apply {
                        this.onOnChatReadyListener?.onChatReadyError(Throwable("$TAG | openChat error: a new open chat request has been performed from client, disposing current request"))
                        disposeCurrentChatOpeningRequest()
                    }

                    currentChatOpeningRequest = ChatOpeningRequest(encodedAlias, onOnChatReadyListener)
                    currentChatOpeningRequest?.apply {
                        ChatCommunicationCenter.getInstance()?.logger?.verbose(4096, message = "$TAG | current chat opening is $this")
                    }
                } else {
                    val chanRoomStructureKey = channelRepository?.generateRoomStructureKey(myAlias!!, encodedAlias)!!
                    createChannelIfNeeded(encodedAlias, chanRoomStructureKey, onOnChatReadyListener)

                    // The on-screen controller is pointed at the new room only while its activity
                    // is running.
                    if (currentChatController?.activityStopped == false)
                        currentChatController?.setRoomStructureKey(chanRoomStructureKey)

                    ChatCommunicationCenter.getInstance()?.logger?.verbose(4096, message = "$TAG | attempting to open chat $chanRoomStructureKey")
                    channelRepository?.openChat(chanRoomStructureKey, encodedAlias) {
                        // The chat is reported ready only if the repository knows a channel with
                        // the returned sid for this alias.
                        if (channelRepository?.hasChannel(it?.sid, encodedAlias) == true) onOnChatReadyListener?.onChatReady(chanRoomStructureKey, ContactModel(alias, "", "", "", "")) else onOnChatReadyListener?.onChatReadyError(RuntimeException("$TAG | cannot connect the user $it with the channel sid=${it?.sid} and attrbutes=${it?.attributes}"))
                    }
                }
            }
        }
    }


    override fun removeChatClientStateObserver(chatClientObserver: ChatClientObserver) {
        chatClientObservers.removeObserver(chatClientObserver)
    }

    override fun removeIncomingChatMessageObserver(observer: OnIncomingChatMessageObserver) {
        onIncomingChatObservable.removeObserver(observer)
    }

    override fun removeObservers() {
        chatClientObservers.removeAllObservers()
        onIncomingChatObservable.removeAllObservers()
    }

    override fun resume() {
        // resume works only from STOPPED. It goes through OFFLINE and then reconnects.
        if (state != ChatClientState.STOPPED) return
        channelRepository?.resume()
        changeState(ChatClientState.OFFLINE)
        connect()
    }

    override fun start() {
        // The start request counts only once init has run. An immediate connect happens only from
        // OFFLINE, and otherwise the flag is honoured by a later connect.
        hasRequestedChatClientStart = state != ChatClientState.UNINITIALIZED
        if (hasRequestedChatClientStart && state == ChatClientState.OFFLINE) connect()
    }

    override fun stop() {
        // stop does nothing when already stopped or uninitialized. Otherwise it cancels retries,
        // pauses the repository and releases the client before announcing STOPPED.
        if (state == ChatClientState.STOPPED || state == ChatClientState.UNINITIALIZED) return

        reconnectionJob?.cancel()
        reconnectionJob = null
        channelRepository?.pause()
        offlineMode { changeState(ChatClientState.STOPPED) }
    }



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
    internal class ResponseType : TypeToken<NotificationResponse<JsonObject>>()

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
                                    message.toIncomingChatMessage(channelLocalId, myAlias!!, dbChannel)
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
