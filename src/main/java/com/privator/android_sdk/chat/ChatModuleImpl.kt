/*
 * Connects the shared ChatClient singleton to the module life cycle of BasePrivatorModule.
 * Construction registers a state observer, adds a broadcasting chat observer and initializes the
 * client. From then on chatClientObserver maps each ChatClientState onto the module through
 * statusChanged, moduleReady, paused and failed. start, reconnect, resume, stop and destroy drive
 * the client, and reconnectionAttempts is counted up on reconnect and zeroed on start, stop,
 * destroy and on going online. Incoming messages, whether live or from a push payload, go to the
 * notification handler and PrivatorNotificator, while two proxy-backed collections dispatch chat
 * and chat UI events to registered observers.
 */
package com.privator.android_sdk.chat

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.badoo.mobile.util.WeakHandler
import com.privator.android_chat_sdk.ChatAuthenticationException
import com.privator.android_chat_sdk.ChatClient
import com.privator.android_chat_sdk.ChatClientObserver
import com.privator.android_chat_sdk.ChatClientState
import com.privator.android_chat_sdk.IncomingChatMessage
import com.privator.android_chat_sdk.OnIncomingChatMessageObserver
import com.privator.android_chat_sdk.OnNotificationObserver
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.android_sdk.ForegroundBackgroundOperationsDispatcher
import com.privator.android_sdk.chat.notification.internal.ChatNotificationHandler
import com.privator.android_sdk.exceptions.FailureRecoveryStrategy
import com.privator.android_sdk.intent.chat.Chat
import com.privator.android_sdk.module.AuthenticationException
import com.privator.android_sdk.module.PrivatorModuleObserver
import com.privator.android_sdk.module.PrivatorModuleStatus
import com.privator.android_sdk.module.BasePrivatorModule
import com.privator.android_sdk.notification.PrivatorNotificator
import com.privator.android_sdk.notification.BroadcastNotifierFactory
import com.privator.android_sdk.utils.isPrivatorChatSDKException
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * userAlias is handed to ChatClient.init at construction, and privatorModuleObserver is told of
 * failures in onPreRecovery.
 */
@Suppress("DuplicatedCode")
internal class ChatModuleImpl(context: Context, userAlias: String, privatorModuleObserver: PrivatorModuleObserver) : BasePrivatorModule(context, userAlias, privatorModuleObserver), ChatModule {

    companion object {
        const val TAG = "Chat Module"
    }

    private var isChatStarted = false
    /**
     * Starts as DISCONNECTED. start() acts only when it is READY, while resume and reconnect do
     * nothing once it is FAILED.
     */
    override var status: PrivatorModuleStatus = PrivatorModuleStatus.DISCONNECTED
    override var reconnectionAttempts = 0

    /**
     * Each ChatObservable call on this proxy is routed to the BaseObserverCollection, acting as
     * its InvocationHandler. That collection is built with a main-looper WeakHandler and a
     * single-thread executor.
     */
    private val chatObservers: ChatObservable = run {
        val handler = WeakHandler(Looper.getMainLooper())
        val executorService: ExecutorService? = Executors.newSingleThreadExecutor()
        val observerCollection = if (executorService != null) BaseObserverCollection<ChatObserver>(handler, executorService) else BaseObserverCollection<ChatObserver>(handler)
        Proxy.newProxyInstance(ChatObservable::class.java.classLoader, arrayOf(ChatObservable::class.java), observerCollection) as ChatObservable
    }

    /**
     * Built the same way as chatObservers, but with its own collection, handler and executor for
     * ChatUIObservable calls.
     */
    private val chatUIObservers: ChatUIObservable = run {
        val handler = WeakHandler(Looper.getMainLooper())
        val executorService: ExecutorService? = Executors.newSingleThreadExecutor()
        val observerCollection = if (executorService != null) BaseObserverCollection<ChatUIObserver>(handler, executorService) else BaseObserverCollection<ChatUIObserver>(handler)
        Proxy.newProxyInstance(ChatUIObservable::class.java.classLoader, arrayOf(ChatUIObservable::class.java), observerCollection) as ChatUIObservable
    }

    /**
     * Evaluated once, before the init block below calls ChatClient.init, so it reflects the client
     * state from before this module initialized it.
     */
    override val canInit = ChatClient.getInstance().state == ChatClientState.UNINITIALIZED

    /** @suppress */
    private val incomingChatObserver = object : OnIncomingChatMessageObserver {
        // Called for each live message between startListening and stopListening. It shows the
        // notification, then notifies chat listeners, then logs.
        override fun onIncomingChatMessage(incomingChatMessage: IncomingChatMessage) {
            ChatNotificationHandler.onIncomingMessage(context, incomingChatMessage)
            PrivatorNotificator.notifyChatListeners(context, privatorSdk, incomingChatMessage)
            privatorSdk.logger?.info(TAG, "on incoming chat message...")
        }
    }

    /** @suppress */
    private val chatClientObserver = object : ChatClientObserver {

        override fun onStatusChange(status: ChatClientState) {
            // Once the module is FAILED, client state changes are ignored, so no later state can
            // move it out of FAILED here.
            if (this@ChatModuleImpl.status == PrivatorModuleStatus.FAILED) return
            // Both UNINITIALIZED and INITIALIZED map to DISCONNECTED. OFFLINE and STOPPED leave
            // early through moduleReady() and paused() instead of statusChanged.
            val newStatus = when (status) {
                ChatClientState.UNINITIALIZED -> PrivatorModuleStatus.DISCONNECTED
                ChatClientState.INITIALIZED -> PrivatorModuleStatus.DISCONNECTED
                ChatClientState.INITIALIZING -> PrivatorModuleStatus.INITIALIZING
                ChatClientState.OFFLINE -> return moduleReady()
                ChatClientState.ONLINE -> {
                    // Going online zeroes the counter that reconnect() increments.
                    reconnectionAttempts = 0
                    PrivatorModuleStatus.CONNECTED
                }
                ChatClientState.CONNECTING -> PrivatorModuleStatus.CONNECTING
                ChatClientState.STOPPED -> return paused()
            }

            statusChanged(newStatus)
        }

        override fun onChatClientConnectionError(throwable: Throwable) {
            // An authentication error fails the module with an AuthenticationException, while any
            // other error only reports DISCONNECTED.
            if (throwable is ChatAuthenticationException) return failed(AuthenticationException("Authentication failed!"))
            else statusChanged(PrivatorModuleStatus.DISCONNECTED)
        }
    }

    /** @suppress */
    private val broadcastNotifier = Proxy.newProxyInstance(
            ChatObserver::class.java.classLoader,
            arrayOf(ChatObserver::class.java),
            BroadcastNotifierFactory.AbstractBroadcastNotifier(context, "com.privator.android_sdk.CHAT_EVENT_ACTION")) as ChatObserver

    /**
     * The state observer is registered before init, so any state reported from init onward reaches
     * chatClientObserver. broadcastNotifier is added only here, through addChatObserver, so it
     * lives in chatObservers.
     */
    init {
        ChatClient.getInstance().addChatClientStateObserver(chatClientObserver)
        addChatObserver(broadcastNotifier)
        ChatClient.getInstance().init(privatorSdk.applicationContext, userAlias)
    }

    /**
     * Setup the chat.
     */
    internal fun start() {
        // Calls on a module that is not READY are ignored. The status moves to CONNECTING before
        // the client is started.
        if (status != PrivatorModuleStatus.READY) return
        reconnectionAttempts = 0
        statusChanged(PrivatorModuleStatus.CONNECTING)
        ChatClient.getInstance().start()
    }

    /**
     * Stops the chat client and resets the reconnection attempts.
     */
    override fun stop() {
        // Resets the counter so that a later reconnect sequence counts from zero.
        reconnectionAttempts = 0
        ChatClient.getInstance().stop()
    }

    /**
     * Resumes the chat client unless the module has failed.
     */
    override fun resume() {
        // A FAILED module stays stopped.
        if (status == PrivatorModuleStatus.FAILED) return
        ChatClient.getInstance().resume()
    }

    /**
     * Destroy the chat.
     */
    override fun destroy() {
        // Destruction finishes any open chat activity, then disposes the client and clears every
        // observer. This also drops broadcastNotifier, which only init adds, so reusing this
        // instance afterwards broadcasts nothing.
        reconnectionAttempts = 0

        PrivatorChatActivity.getActivityChatUI()?.finish()

        ChatClient.getInstance().dispose()

        removeAllObservers()
    }

    /**
     * Start listening for incoming chat messages.
     */
    override fun startListening() =
            ChatClient.getInstance().addIncomingChatMessageObserver(incomingChatObserver)

    /**
     * Stop listening for incoming chat messages.
     */
    override fun stopListening() =
            ChatClient.getInstance().removeIncomingChatMessageObserver(incomingChatObserver)

    /**
     * Gets if the module is ready or not.
     *
     * @return true if [status] is READY or CONNECTED, otherwise false
     */
    override val isReady: Boolean get() =
            (status == PrivatorModuleStatus.CONNECTED) || (status == PrivatorModuleStatus.READY)

    override fun fail(error: Throwable) {
        // The chat screen receives an empty string when the error has no message. The client is
        // disposed and its user cache cleared before failed(error) records the failure.
        PrivatorChatActivity.getActivityChatUI()?.onChatError(error.message ?: "")
        ChatClient.getInstance().also {
            it.dispose()
            it.clearUserCache()
        }
        failed(error)
    }

    /**
     * Checks whether the module has failed because of [throwable].
     *
     * @param throwable to check
     */
    override fun hasFailedWithThrowable(throwable: Throwable) =
            throwable.isPrivatorChatSDKException()

    /** @suppress */
    override fun onPreRecovery(recoverStrategy: FailureRecoveryStrategy, throwable: Throwable) =
            privatorModuleObserver.onModuleFailed(this, throwable).also { destroy() }

    /**
     * Returns [FailureRecoveryStrategy.NO_OPERATION] for any failure.
     */
    override fun getFailureRecoveryStrategy(throwable: Throwable) = FailureRecoveryStrategy.NO_OPERATION

    /** Reconnects the chat client unless the module has failed. */
    override fun reconnect() {
        if (status == PrivatorModuleStatus.FAILED) return
        // Each call adds one attempt, and ONLINE resets the count. For example, two reconnects
        // before the client comes online leave it at 2.
        reconnectionAttempts++
        statusChanged(PrivatorModuleStatus.RECONNECTING)
        ChatClient.getInstance().start()
    }

    /**
     * Used to manage notification received.
     *
     * @param payload the notification payload
     * @param successCallback the callback to invoke on module success
     * @param errorCallback the callback to invoke on module error
     */
    fun handleNotification(context: Context, payload: String, successCallback: () -> Unit, errorCallback: () -> Unit) {
        // Every early return and every observer outcome below ends in exactly one of the two
        // callbacks.
        if (ChatClient.getInstance().state == ChatClientState.UNINITIALIZED) {
            privatorSdk.logger?.error(TAG, "handleNotification error: You must have the PrivatorSDKClient running!")
            return errorCallback()
        }

        // A payload is handled in the background, or in the foreground while the module is not
        // CONNECTED, for example while RECONNECTING.
        if (ForegroundBackgroundOperationsDispatcher.isForeground() && status == PrivatorModuleStatus.CONNECTED) {
            privatorSdk.logger?.warn(TAG, "handleNotification error: You should not handle a notification while in foreground and running!")
            return errorCallback()
        }

        ChatClient.getInstance().handleNotification(payload, object : OnNotificationObserver {
            // Success takes the same path as a live message, showing the notification and
            // notifying chat listeners, then calls successCallback.
            override fun onSuccess(chatMessage: IncomingChatMessage) {
                privatorSdk.logger?.info(TAG, "Handling notification payload...")
                privatorSdk.logger?.debug(TAG, "Notification handle payload success: $chatMessage")
                ChatNotificationHandler.onIncomingMessage(context, chatMessage)
                PrivatorNotificator.notifyChatListeners(context, privatorSdk, chatMessage)
                successCallback()
            }

            // On error nothing is shown; the error is logged and errorCallback is called.
            override fun onError(error: String) {
                privatorSdk.logger?.error(TAG, "Notification handle payload error: $error")
                errorCallback()
            }
        })
    }

    /**
     * Add a generic [observer] for only one bind to activity :[activity]. The observer is automatically removed after destroy.
     */
    override fun addChatObserver(activity: FragmentActivity, observer: ChatObserver) = super.addChatObserver(activity, observer)

    /**
     * Adds a generic [observer]. You'll have to remove it yourself!
     */
    override fun addChatObserver(observer: ChatObserver) =
            chatObservers.contains(observer) { isPresent -> if (!isPresent) chatObservers.add(observer) }

    /** Removes a generic [observer]. */
    override fun removeChatObserver(observer: ChatObserver) =
            chatObservers.remove(observer)

    /** Removes all chat observers. */
    override fun removeAllChatObservers() =
            chatObservers.clear()

    /**
     * Adds a [ChatUIObserver] for only one bind to activity :[activity]. The observer is automatically removed after destroy.
     */
    override fun addChatUIObserver(activity: FragmentActivity, observer: ChatUIObserver) = super.addChatUIObserver(activity, observer)

    /**
     * Adds a generic [observer]. You'll have to remove it yourself!
     */
    override fun addChatUIObserver(observer: ChatUIObserver) =
            chatUIObservers.contains(observer) { isPresent -> if (!isPresent) chatUIObservers.add(observer) }

    /**
     * Removes a generic [observer].
     */
    override fun removeChatUIObserver(observer: ChatUIObserver) =
            chatUIObservers.remove(observer)

    /**
     * Removes all chat UI observers.
     */
    override fun removeAllChatUIObservers() =
            chatUIObservers.clear()

    /**
     * Notifies the chat UI observers that the chat activity has started.
     */
    fun notifyChatStarted(chat: Chat, activity: AppCompatActivity) = chatUIObservers.onActivityStarted(chat, WeakReference(activity))

    /**
     * Notifies the chat UI observers that the chat activity has ended, with an error if [chatException] is set.
     */
    fun notifyChatEnded(chat: Chat, activity: AppCompatActivity, chatException: ChatException? = null) =
            if (chatException != null) chatUIObservers.onActivityError(chat, WeakReference(activity), chatException)
            else chatUIObservers.onActivityDestroyed(chat, WeakReference(activity))
}
