/*
 * Runs one open chat screen: it binds a RecyclerView to a ChannelMessageLoader through a
 * ChatAdapter, stores live channel messages in the local repository and marks them consumed.
 * Construction registers the controller as the ChatClient's current chat, binds the activity
 * lifecycle and builds the adapter and loader. setupChannel must then be called with the same room
 * key, once the Twilio channel exists, to load messages and attach a sync listener; that listener
 * subscribes the other members and installs channelListener. Live messages that arrive before the
 * first page is shown are queued and replayed afterwards. Lifecycle destroy runs dispose, which
 * detaches every listener and drops all references.
 */
package com.privator.android_chat_sdk

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.privator.android_chat_sdk.adapters.ChatAdapter
import com.privator.android_chat_sdk.commons.IO
import com.privator.android_chat_sdk.commons.UI
import com.privator.android_chat_sdk.datasource.BoundaryPagedList
import com.privator.android_chat_sdk.datasource.ChannelMessageLoader
import com.privator.android_chat_sdk.datasource.MessageLoadListener
import com.privator.android_chat_sdk.networking.NetworkState
import com.privator.android_chat_sdk.persistence.PrivatorChatDatabase
import com.privator.android_chat_sdk.persistence.ChannelSyncListener
import com.privator.android_chat_sdk.persistence.PersistenceStrategyOnChatClosed
import com.privator.android_chat_sdk.persistence.entities.ChatMessage
import com.privator.android_chat_sdk.ui.MessageHolder
import com.privator.android_chat_sdk.utils.ChatDateFormatter
import com.privator.android_chat_sdk.utils.parseIso8601
import com.privator.android_common.LifecycleEvents
import com.privator.android_common.LifecyleBinder
import com.privator.sdk_design.extensions.hideKeyboard
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChannelListener
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Member
import com.twilio.chat.Message
import com.twilio.chat.User
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Constructor values are copied into nullable fields in init so that dispose can clear them; the
 * activity is held only through a WeakReference.
 */
internal class ChatController(activity: AppCompatActivity, channelRoomStructureKey: String?, callback: ChatInterface?, recyclerView: RecyclerView?, persistenceStrategyOnChatClosed: PersistenceStrategyOnChatClosed?) {
    /**
     * Taken from the RecyclerView in initAdapter. Position 0 holds the newest message: new and
     * newer messages are inserted at 0, and older pages are appended at the end.
     */
    private var lm: LinearLayoutManager? = null
    private var channelRoomStructureKey: String? = null
    private var callback: ChatInterface? = null
    private var recyclerView: RecyclerView? = null
    private var persistenceStrategyOnChatClosed:PersistenceStrategyOnChatClosed? = null
    /**
     * Starts true in init; setConnected only calls the callback when this value actually changes.
     */
    private var isConnected = false
    /**
     * Set by lifecycle pause and resume. While it is true, consumption is never advanced and
     * setupChannel returns early.
     */
    private var isActivityPaused = false
    private var adapter: ChatAdapter? = null
    /**
     * Sends go over the network only while this is true. pause clears it, so messages written in
     * the background stay stored until the next after-load resends them.
     */
    private var hasLoadedAfter = false
    /**
     * Until this is true, onMessageAdded parks live messages in incomingQueue.
     */
    private var hasLoadedInitial = false
    private var dataSource: ChannelMessageLoader? = null
    private var activityReference: WeakReference<AppCompatActivity>
    /**
     * Retried messages with a network send in flight, so a repeated checkUnsentMessages does not
     * send the same message twice. An entry is removed only when the send fails.
     */
    private var retryMessages: MutableList<ChatMessage> = ArrayList()
    /**
     * Users subscribed for online status, keyed by identity; dispose unsubscribes each of them.
     */
    private var subscribedUserList: HashMap<String, User> = HashMap()
    private var incomingQueue: MutableList<Message> = mutableListOf()
    /**
     * Kept so a repeated setupChannel or dispose can remove the previous sync listener from the
     * channel.
     */
    private var syncListener: ChannelSyncListener? = null

    /**
     * Order matters: getTwilioChannel looks the channel up by channelRoomStructureKey, so the
     * listeners must be removed before the key is nulled. The key's !! throws if the key is
     * already null, for example on a second call.
     */
    private fun dispose() {
        subscribedUserList.forEach { (key, user) -> user.unsubscribe() }
        subscribedUserList.clear()
        (ChatClient.getInstance() as ChatClient).currentChatController = null
        (ChatClient.getInstance() as ChatClient).disposeChat(channelRoomStructureKey!!, persistenceStrategyOnChatClosed)
        getTwilioChannel()?.removeListener(channelListener)
        syncListener?.let { getTwilioChannel()?.removeListener(it) }
        syncListener = null
        callback = null
        channelRoomStructureKey = null
        adapter?.dispose()
        adapter = null
        // Removing the scroll listener stops older pages from being requested after the adapter is
        // gone.
        recyclerView?.removeOnScrollListener(onScrollListener)
        recyclerView?.adapter = null
        lm = null
        recyclerView = null
        persistenceStrategyOnChatClosed = null
        // Once this is null, a queued replay in consumeIncomingQueue does nothing, and pending UI
        // blocks return early because the key is null.
        channelListener = null
    }

    /**
     * Bound to the activity in init through LifecyleBinder; only resume, pause and destroy do any
     * work.
     */
    private val lifecycleEvents: LifecycleEvents = object: LifecycleEvents{
        // With a channel present, it re-sends each subscribed user's status and marks the newest
        // valid message consumed. It always asks for messages newer than the stored ones.
        override fun resume() {
            isActivityPaused = false
            if (getTwilioChannel() != null) {
                subscribedUserList.forEach { (id, user) ->
                    notifyStateForUser(user!!)
                }
                advanceLastConsumptionMessage()
            }

            loadAfterMessages()
        }
        // Clearing hasLoadedAfter makes sends stay local until resume's loadAfterMessages
        // finishes, and onAfterLoading then resends them through checkUnsentMessages.
        override fun pause() {
            dataSource?.resetLoading()
            isActivityPaused = true
            hasLoadedAfter = false
        }
        override fun destroy() {
            dispose()
        }

        override fun stop() {}
        override fun start() {}
        override fun create() {}
    }

    /**
     * Nullable so that dispose can drop it. Apart from onTypingEnded's null check, each callback
     * does its work in a UI block.
     */
    private var channelListener: ChannelListener? = object: ChannelListener{
        override fun onTypingStarted(p0: Channel, p1: Member) {
            UI { callback?.onUserTyping(true) }
        }

        override fun onMemberAdded(p0: Member) {
            UI { updateReadHorizon() }
        }

        // Gives up silently when the message, room key, client, repositories or local channel dbId
        // is missing.
        override fun onMessageAdded(message: Message?) {
            UI {
                if (message == null) return@UI
                if(channelRoomStructureKey == null) return@UI
                if (com.privator.android_chat_sdk.ChatClient.instance == null || com.privator.android_chat_sdk.ChatClient.getInstance().channelRepository == null || com.privator.android_chat_sdk.ChatClient.getInstance().chatMessageRepository == null) return@UI
                val chatDbChannels = com.privator.android_chat_sdk.ChatClient.getInstance().channelRepository?.chatDbChannels
                if(chatDbChannels == null) return@UI
                val channel = chatDbChannels.get(channelRoomStructureKey!!)
                if (channel?.dbId == null) return@UI

                // Until the first page is loaded, live messages are parked in incomingQueue
                // instead of being stored. Appending keeps the queue in arrival order, so the
                // replay adds the oldest first.
                if(!hasLoadedInitial) {
                    incomingQueue.add(message)
                    return@UI
                }

                // The local channel lookup is repeated here with !!; it relies on the dbId check
                // made above.
                val chatMessage = ChatMessage(message)
                chatMessage.channelRef = com.privator.android_chat_sdk.ChatClient.getInstance().channelRepository?.chatDbChannels?.get(channelRoomStructureKey)!!.dbId!!
                // Own messages already have a pending local copy, added by sendMessageToChannel,
                // so they go to mergePendingMessage. Other authors' messages are added. In both
                // cases consumption then moves to this message's index, which is ignored while
                // paused.
                com.privator.android_chat_sdk.ChatClient.getInstance().chatMessageRepository?.insertMessage(chatMessage) {
                    if (chatMessage.author == com.privator.android_chat_sdk.ChatClient.instance!!.myAlias)
                        dataSource?.mergePendingMessage(chatMessage)
                    else
                        dataSource?.addMessage(chatMessage)
                    advanceConsumptionHorizon(message.messageIndex)
                }
            }
        }

        // Acts only when synchronization reaches ALL. It then resumes the BoundaryPagedList's sync
        // with the channel and refreshes the read marker.
        override fun onSynchronizationChanged(p0: Channel?) {
            UI {
                if (p0 == null || p0.synchronizationStatus != Channel.SynchronizationStatus.ALL) return@UI
                (dataSource?.networkDataSource as BoundaryPagedList).resumeSync(p0)
                updateReadHorizon()
            }
        }

        override fun onMemberUpdated(p0: Member, p1: Member.UpdateReason) {
            UI { updateReadHorizon() }
        }

        // Typing end also refreshes that member's online status, if the member is subscribed.
        override fun onTypingEnded(p0: Channel?, p1: Member?) {
            if ((p0 == null || p1 == null)) return
            UI {
                callback?.onUserTyping(false)

                val user = subscribedUserList[p1.identity]
                if(user != null) {
                    notifyStateForUser(user)
                }
            }
        }
        override fun onMessageDeleted(p0: Message) {}
        // Writes the updated copy through insertMessage with no completion callback. Unlike
        // onMessageAdded, it does not notify the loader or advance consumption, and it returns
        // when the channel has no dbId.
        override fun onMessageUpdated(message: Message?, p1: Message.UpdateReason) {
            UI {
                if (message == null) return@UI

                val chatMessage = ChatMessage(message)
                val channelRef = com.privator.android_chat_sdk.ChatClient.getInstance().channelRepository?.chatDbChannels?.get(channelRoomStructureKey)?.dbId ?: return@UI
                chatMessage.channelRef = channelRef
                com.privator.android_chat_sdk.ChatClient.getInstance().chatMessageRepository?.insertMessage(chatMessage, null)
            }
        }
        override fun onMemberDeleted(p0: Member) {}
    }

    /**
     * Installed as the loader's listener in initAdapter. Most callbacks return once the adapter is
     * null, that is, after dispose.
     */
    private val loadingCallbacks: MessageLoadListener = object : MessageLoadListener {
        // Newer messages go at the top: a list of 3 gives notifyItemRangeInserted(0, 3).
        // hasLoadedAfter turns true only when a Twilio channel exists, which enables network
        // sends; stored pending messages are then resent.
        override fun onAfterLoading(list: List<ChatMessage>) {
            UI {
                adapter ?: return@UI
                hasLoadedAfter = getTwilioChannel() != null
                adapter?.updateNetworkState(NetworkState.success())
                adapter?.notifyItemRangeInserted(0, list.size)
                callback?.onAfterMessagesAdded(list)
                advanceLastConsumptionMessage()
                checkUnsentMessages()
            }
        }
        // The scroll listener is attached only now, so older pages cannot be requested before the
        // first page is shown. If no message is valid, there is nothing to load after, so
        // hasLoadedAfter is set directly.
        override fun onInitialLoading(list: List<ChatMessage>, fromNetwork: Boolean) {
            UI {
                adapter ?: return@UI
                lm?.scrollToPosition(0)
                adapter?.notifyDataSetChanged()
                recyclerView?.addOnScrollListener(onScrollListener)
                adapter?.updateNetworkState(NetworkState.success())
                dataSource ?: return@UI

                if (!dataSource!!.messages.any { message -> message.isChatValidMessage() })
                    hasLoadedAfter = true

                if (!hasLoadedAfter)
                    loadAfterMessages()

                // This must be set before the replay, because consumeIncomingQueue calls
                // onMessageAdded, which would otherwise add each message back to the queue it is
                // iterating.
                hasLoadedInitial = true
                consumeIncomingQueue()
            }

            // Runs outside the UI block, on the thread that delivered the callback, so it can run
            // before the block above.
            advanceLastConsumptionMessage()
        }
        // Only notifies when the loader already holds the message. It is drawn at position 0, and
        // the list scrolls only if the user was already viewing the newest item.
        override fun onMessageAdded(chatMessage: ChatMessage) {
            UI {
                adapter ?: return@UI
                if (dataSource == null) return@UI
                val index = dataSource!!.messages.indexOf(chatMessage)
                if (index == -1) return@UI
                adapter?.notifyItemInserted(0)
                scrollToBottomIfNeeded()
                callback?.onMessageAdded(chatMessage)
            }
        }

        override fun onMessageUpdated(chatMessage: ChatMessage, position: Int) {
            UI {
                // a server's copy that comes after the chat is closed has no list to update
                adapter ?: return@UI
                adapter?.notifyItemChanged(position)
                scrollToBottomIfNeeded()
            }
        }

        override fun onMessageDeleted(chatMessage: ChatMessage, position: Int) {
            UI {
                adapter?.notifyItemRemoved(position)
            }
        }

        // Older messages are appended, starting at the adapter's current itemCount.
        override fun onPreviousLoading(list: List<ChatMessage>) {
            UI {
                adapter ?: return@UI
                adapter?.updateNetworkState(NetworkState.success())
                val messageCount = adapter!!.itemCount
                adapter!!.notifyItemRangeInserted(messageCount, list.size)
            }
        }
    }

    /**
     * Each parked message is replayed through the live path, oldest first, and is therefore stored
     * and consumed like a live one. Clearing the queue afterwards keeps messages from being
     * replayed twice.
     */
    private fun consumeIncomingQueue() {
        incomingQueue.forEach { channelListener?.onMessageAdded(it) }
        incomingQueue.clear()
    }

    /**
     * Repeated values are ignored. On disconnect the loader's in-progress load is reset before the
     * callback is told; with no callback, only the flag changes.
     */
    internal fun setConnected(value: Boolean) {
        if (value == isConnected)
            return

        isConnected = value
        callback?.let {
            if (isConnected)
                it.onConnected()
            else {
                dataSource?.resetLoading()
                it.onDisconnected()
            }
        }
    }

    /**
     * Runs only when a RecyclerView was given. That view must already have a LinearLayoutManager,
     * and the local channel record and application context must exist, or the casts and !! throw.
     * The loader's listener is set before the adapter binds to it.
     */
    private fun initAdapter() {
        recyclerView?.let {
            lm = it.layoutManager as LinearLayoutManager
            it.itemAnimator = null
            adapter = ChatAdapter(com.privator.android_chat_sdk.ChatClient.getInstance().myAlias ?: "")
            it.adapter = adapter
            val channel = com.privator.android_chat_sdk.ChatClient.instance?.channelRepository?.chatDbChannels?.get(channelRoomStructureKey)
            val boundaryPagedList = BoundaryPagedList(channel!!, PrivatorChatDatabase.getInstance(com.privator.android_chat_sdk.ChatClient.instance!!.applicationContext.get()!!)?.messageDao!!)
            dataSource = ChannelMessageLoader(channel, PrivatorChatDatabase.getInstance(com.privator.android_chat_sdk.ChatClient.instance!!.applicationContext.get()!!)?.messageDao!!, boundaryPagedList)
            dataSource!!.listener = loadingCallbacks

            adapter!!.bind(dataSource!!)
        }
    }

    /**
     * The channel may be null here; the loader receives it as it is.
     */
    private fun loadAfterMessages() {
        dataSource?.loadMessagesAfter(getTwilioChannel())
    }

    /**
     * Follows new messages only when the newest item, position 0, is the first visible one;
     * otherwise the user's scroll position is kept.
     */
    private fun scrollToBottomIfNeeded() {
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager

        if (layoutManager.findFirstVisibleItemPosition() == 0 )
            recyclerView?.scrollToPosition(0)
    }

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        private var isKeyboardDismissedByScroll = false

        // Asks for an older page when the last item is fully visible. Paging stops at an item
        // whose messageIndex is 0, or at one with index -1 whose neighbour has index 0.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            var pos = layoutManager.findLastCompletelyVisibleItemPosition()
            if (pos != adapter?.itemCount!! - 1)
                return

            val item = adapter?.getItemForPosition(pos)
            if (item != null && item.messageIndex != 0L) {
                if( (item.messageIndex == -1L) && (adapter?.getItemForPosition(pos - 1)?.messageIndex!! == 0L) )
                    return

                UI{
                    adapter?.updateNetworkState(NetworkState.loadingBefore())
                    dataSource?.loadPreviousMessages(getTwilioChannel())
                }
            }
        }

        // Hides the keyboard once per drag gesture; the flag resets when scrolling goes idle.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> isKeyboardDismissedByScroll = false
                RecyclerView.SCROLL_STATE_DRAGGING -> if (!isKeyboardDismissedByScroll) {
                    activityReference.get()?.hideKeyboard()
                    isKeyboardDismissedByScroll = true
                }
            }
        }
    }

    /**
     * initAdapter comes last because it reads channelRoomStructureKey and the client's
     * repositories. The activity must still be alive for the bind, since get() is used with !!.
     */
    init {
        this.channelRoomStructureKey = channelRoomStructureKey
        this.callback = callback
        this.recyclerView = recyclerView
        this.persistenceStrategyOnChatClosed = persistenceStrategyOnChatClosed

        activityReference = WeakReference(activity)
        isConnected = true

        (ChatClient.getInstance() as ChatClient).currentChatController = this
        (ChatClient.getInstance() as ChatClient).currentChatRoomStructureKey = channelRoomStructureKey

        // Cleared so that a read marker from a previously opened chat does not carry over.
        MessageHolder.lastReadIndex = null

        LifecyleBinder.bind(activityReference.get()!! as FragmentActivity, lifecycleEvents)

        initAdapter()
    }

    /**
     * Runs on the IO thread. Each stored message is resent with isRetry set and its attributes
     * parsed back from the stored JSON string.
     */
    private fun checkUnsentMessages() {
        IO {
            ChatClient.getInstance().channelRepository?.chatDbChannels?.let {
                it[channelRoomStructureKey]?.dbId?.let { channelDbRef ->
                    // resend every message of this channel written by the local user that is still stored as pending
                    PrivatorChatDatabase.getInstance(ChatClient.instance!!.applicationContext.get()!!)?.messageDao!!.getMessagesByAuthor(channelDbRef, ChatClient.getInstance().myAlias!!).asList().forEach {
                        sendMessageToChannel(it, JSONObject(it.attributes), true)
                    }
                }
            }
        }
    }

    /**
     * Only users whose identity appears in the room key are reported. A subscribed user with no
     * attributes is skipped. last_login is formatted as a relative date, and any exception, such
     * as an unparsable date, drops the whole update.
     */
    private fun notifyStateForUser(user: User) {
        try {
            if (channelRoomStructureKey?.contains(user.identity) == false)
                return
            if (user.isSubscribed && user.attributes == null)
                return
            val lastLogin = user.attributes?.optString("last_login", null)
            val realXPeriod = lastLogin?.let { ChatDateFormatter.instance.formatRelativeDate((ChatClient.getInstance() as ChatClient).applicationContext.get()!!, parseIso8601(lastLogin!!)!!) }
            ChatCommunicationCenter.instance?.logger?.verbose(4096, message = "$TAG | user ${user.identity} changed online state: ${if (user.isOnline) "online" else "offline, last seen at: $lastLogin"}")
            callback?.let { it.onUserStatusUpdate(user.identity, user.isOnline, realXPeriod) }
        } catch(ignored: Throwable) {
        }
    }

    /**
     * Only members other than the local alias are handled. An already subscribed User from the
     * client is reused; otherwise getAndSubscribeUser is called. Both paths end in
     * onUserSubscribed on the UI thread.
     */
    private fun subscribeUsers() {
        val twilioChannel = getTwilioChannel() ?: return
        val membersList = twilioChannel.members?.membersList ?: return
        val filteredMembers = membersList.filter {
            it.identity != ChatClient.getInstance().myAlias
        }
        filteredMembers.forEach { member ->
            member ?: return
            val chatClient = (ChatClient.instance as ChatClient).chatClient
            val subscribedUser = chatClient?.users?.subscribedUsers?.firstOrNull { it.identity == member.identity }
            if (subscribedUser != null) {
                UI { onUserSubscribed(subscribedUser) }
                return@forEach
            }

            member.getAndSubscribeUser(object : CallbackListener<User>() {
                override fun onSuccess(user: User?) {
                    user?.let { UI {  onUserSubscribed(it) } }
                }

                override fun onError(errorInfo: ErrorInfo?) {
                    super.onError(errorInfo)
                    ChatCommunicationCenter.instance?.logger?.error(4096, message = "$TAG | user ${member.identity} failed to subscribe with error ${errorInfo?.message}.")
                }
            })
        }
    }

    private fun onUserSubscribed(user: User) {
        ChatCommunicationCenter.instance?.logger?.verbose(4096, message = "$TAG | user ${user.identity} subscribed for online status updates.")
        ChatCommunicationCenter.instance?.logger?.verbose(4096, message = "$TAG | user ${user.identity} current status: ${user.isOnline}")

        // Replaces any earlier entry with the same identity, so a user is reported from a single
        // object.
        subscribedUserList[user.identity] = user
        notifyStateForUser(user)
    }

    /**
     * The message is stored locally first. A new message goes into the loader at once. A retry is
     * tracked in retryMessages, and only while the channel is joined. The network send happens
     * only when the channel is joined and hasLoadedAfter is true; otherwise the stored copy waits
     * for checkUnsentMessages.
     */
    private fun sendMessageToChannel(chatMessage: ChatMessage, attributes: JSONObject, isRetry: Boolean) {
        IO {
            synchronized(this) {
                ChatClient.getInstance().chatMessageRepository?.insertMessage(chatMessage) {
                    if (!isRetry) dataSource?.addMessage(chatMessage)
                    else {
                        if (retryMessages.contains(chatMessage)) return@insertMessage
                        if (getTwilioChannel()?.status == Channel.ChannelStatus.JOINED)
                            retryMessages.add(chatMessage)
                    }

                    val messageOptions: Message.Options = Message.options().withBody(chatMessage.messageBody).withAttributes(attributes)
                    getTwilioChannel()?.apply {
                        if (this.status == Channel.ChannelStatus.JOINED && hasLoadedAfter)
                            this.messages?.sendMessage(messageOptions, object : CallbackListener<Message>() {
                                // A successful send leaves the retry entry in place, which keeps
                                // the same message from being resent again.
                                override fun onSuccess(message: Message?) {
                                    if (message != null)
                                        ChatCommunicationCenter.instance?.logger?.debug(4096, message = "$TAG | message ${message.messageIndex} sent over network successfully")
                                }

                                override fun onError(errorInfo: ErrorInfo?) {
                                    if (isRetry)
                                        retryMessages.remove(chatMessage)
                                    ChatCommunicationCenter.instance?.logger?.error(4096, message = "$TAG | message not sent over network with error: ${errorInfo?.message}")
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Only users that are already subscribed are replaced and re-reported; other users are
     * ignored.
     */
    internal fun updateUser(user: User) {
        UI {
            if (channelRoomStructureKey?.contains(user.identity) == false) return@UI
            if (subscribedUserList.containsKey(user.identity)) {
                subscribedUserList.remove(user.identity)
                subscribedUserList[user.identity] = user
                notifyStateForUser(user)
            }
        }
    }

    /**
     * Throws if the channel or its dbId is missing. The stored last message goes through
     * loadingCallbacks.onMessageAdded, which only notifies if the loader already holds it.
     */
    fun retrieveLastMessage() {
        val dbId = ChatClient.getInstance().channelRepository?.chatDbChannels?.get(channelRoomStructureKey)!!.dbId!!
        ChatClient.getInstance().chatMessageRepository?.getLastMessage(dbId) { message ->
            if (message != null)
                loadingCallbacks.onMessageAdded(message)
        }
    }

    internal fun isConnected(): Boolean {
        return isConnected
    }

    /**
     * True while the chat screen is not in the foreground
     */
    internal val activityStopped: Boolean
        get() = isActivityPaused

    /**
     * Points the controller, and the client's current chat, at another room
     */
    internal fun setRoomStructureKey(roomStructureKey: String) {
        // The adapter and loader built in initAdapter are left unchanged; only the lookup key
        // moves.
        channelRoomStructureKey = roomStructureKey
        (ChatClient.getInstance() as ChatClient).currentChatRoomStructureKey = roomStructureKey
    }

    /**
     * Without Twilio members, the stored index is shown. Online, each other member with a known
     * index is saved to the channel record and pushed to the adapter, so the last member in the
     * list wins. For example, indexes 5 then 8 leave 8 shown and stored.
     */
    private fun updateReadHorizon() {
        val members = getTwilioChannel()?.members?.membersList

        if (members == null ) {
            ChatClient.getInstance().channelRepository!!.chatDbChannels?.let {
                val channel = it[channelRoomStructureKey]
                // The stored index is 0 both by default and after a reset, so 0 there means
                // nothing consumed.
                if (channel != null)
                    adapter?.updateLastConsumptionTimestamp(channel.lastConsumptionMessageIndex.takeIf { it != 0L })
            }
            return
        }

        getTwilioChannel()!!.members!!.membersList.forEach { member ->
            if (member.identity == ChatClient.getInstance().myAlias || member.lastConsumedMessageIndex == null) return@forEach
            ChatClient.getInstance().channelRepository!!.chatDbChannels?.let {
                val channel = it[channelRoomStructureKey]
                if (channel != null) {
                    channel.lastConsumptionMessageIndex = member.lastConsumedMessageIndex!!
                    ChatClient.getInstance().channelRepository?.updateDbChannel(channel)
                }
            }
            adapter?.updateLastConsumptionTimestamp(member.lastConsumedMessageIndex)
        }
    }

    /**
     * Forwards a typing signal to the channel, if one exists.
     */
    fun isTyping() {
        getTwilioChannel()?.typing()
    }

    /**
     * Does nothing when the channel has no dbId. timestamp stays null and only insertionTimestamp
     * is set locally. The pending key carries the alias, so alias bob gives pending_insertion_bob.
     */
    fun sendTextMessage(text: String) {
        com.privator.android_chat_sdk.ChatClient.getInstance().channelRepository?.chatDbChannels?.get(channelRoomStructureKey)?.dbId?.let {
            val chatMessage = ChatMessage()
            chatMessage.messageBody = text
            chatMessage.insertionTimestamp = ChatDateFormatter.instance.nowUtcMillis()
            chatMessage.timestamp = null
            chatMessage.type = "TEXT"
            chatMessage.channelRef = it
            chatMessage.author = ChatClient.getInstance().myAlias ?: ""
            val messageAttributes = JSONObject()
            messageAttributes.put("pending_insertion_${ChatClient.getInstance().myAlias}", chatMessage.insertionTimestamp!!)
            messageAttributes.put("platformInfo", ChatCommunicationCenter.instance!!.getPlatformInfo())
            chatMessage.attributes = messageAttributes.toString()
            sendMessageToChannel(chatMessage, messageAttributes, false)
        }
    }

    /**
     * Returns null once the key is cleared in dispose, or when the repository has no channel for
     * the key.
     */
    private fun getTwilioChannel(): Channel? = com.privator.android_chat_sdk.ChatClient.getInstance().channelRepository?.channels?.get(channelRoomStructureKey)

    /**
     * The first valid message in the loader's list is the newest, because the list runs newest
     * first, so consumption moves to it.
     */
    private fun advanceLastConsumptionMessage() {
        if (isActivityPaused) return
        dataSource?.let {
            for (message in it.messages) {
                if(message.isChatValidMessage()) {
                    advanceConsumptionHorizon(message.messageIndex)
                    break
                }
            }
        }
    }

    /**
     * Ignored while paused, so messages are not marked read while the screen is in the background.
     * Only success is logged; there is no error override.
     */
    internal fun advanceConsumptionHorizon(index: Long) {
        if (isActivityPaused)
            return
        getTwilioChannel()?.messages?.advanceLastConsumedMessageIndexWithResult(index, object : CallbackListener<Long>() {
            override fun onSuccess(index: Long?) {
                ChatCommunicationCenter.instance?.logger?.debug(4096, message = "$TAG | consumption message index advanced to index: $index")
            }
        })
    }

    /**
     * Calls for other rooms, and calls while paused, are ignored. A non-empty list loads newer
     * messages; an empty one loads the latest page. An earlier sync listener is then replaced.
     */
    fun setupChannel(localID: String) {
        if(localID != channelRoomStructureKey) return

        if (isActivityPaused) return

        if (!adapter!!.isEmpty())
            loadAfterMessages()
        else
            dataSource?.loadLatestMessages(getTwilioChannel())

        val channel = getTwilioChannel() ?: return
        this.syncListener?.let { channel.removeListener(it) }
        val syncListener = object : ChannelSyncListener() {
            override fun onSyncronizationFinished(channel: Channel) {
                subscribeUsers()
                // Removing before adding keeps channelListener from being registered twice when
                // synchronization finishes more than once.
                getTwilioChannel()!!.removeListener(channelListener)
                getTwilioChannel()!!.addListener(channelListener)
            }
        }
        this.syncListener = syncListener
        channel.addListener(syncListener)
        // a channel already synchronized (a chat opened again) changes no more: set up at once
        syncListener.onSynchronizationChanged(channel)
    }

    companion object {
        private const val TAG = "PRIVATOR CHAT CONTROLLER"
    }

}
