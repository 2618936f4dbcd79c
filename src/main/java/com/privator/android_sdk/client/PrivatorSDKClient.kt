/*
 * Maintains the SDK's single client, which creates the chat and call modules for one user alias
 * and moves through UNINITIALIZED, INITIALIZING, RUNNING, PAUSED and back to UNINITIALIZED.
 * Modules report to moduleObserver, which tracks per-module readiness in initializedModules and
 * relays events to two proxy-backed observer collections for client-level and module-level
 * listeners. Push payloads go through handleNotification: chat payloads queue in a deque and the
 * call payload in a single field until the target module is ready, and observeNotification drains
 * them as modules report ready or connected. init must precede pause, resume and the notification
 * helpers, and dispose tears everything down so init can run again. A companion object hands out
 * one lazily created instance.
 */
package com.privator.android_sdk.client

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.badoo.mobile.util.WeakHandler
import com.privator.android_chat_sdk.ChatClient
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.ForegroundBackgroundOperationsDispatcher
import com.privator.android_sdk.call.PrivatorCallActivity
import com.privator.android_sdk.call.CallModule
import com.privator.android_sdk.call.CallModuleImpl
import com.privator.android_sdk.call.UserForceDisconnectInteractor
import com.privator.android_sdk.call.model.CallType
import com.privator.android_sdk.call.notification.internal.NotificationChannelConfig
import com.privator.android_sdk.chat.ChatModule
import com.privator.android_sdk.chat.ChatModuleImpl
import com.privator.android_sdk.chat.ChatModuleLazyInitiator
import com.privator.android_sdk.chat.notification.internal.ChatNotificationChannelConfig
import com.privator.android_sdk.chat.notification.internal.ChatNotificationCleaner
import com.privator.android_sdk.exceptions.PrivatorGlobalExceptionHandler
import com.privator.android_sdk.exceptions.ExceptionHandler
import com.privator.android_sdk.exceptions.FailureRecoveryStrategy
import com.privator.android_sdk.intent.PrivatorIntent
import com.privator.android_sdk.intent.call.CallDisplayMode
import com.privator.android_sdk.intent.call.CallImpl
import com.privator.android_sdk.intent.call.CallIntentBuilder
import com.privator.android_sdk.intent.call.CallOptions
import com.privator.android_sdk.module.PrivatorModule
import com.privator.android_sdk.module.PrivatorModuleObservable
import com.privator.android_sdk.module.PrivatorModuleObserver
import com.privator.android_sdk.module.PrivatorModuleStatus
import com.privator.android_sdk.module.InitializationException
import com.privator.android_sdk.notification.PrivatorNotificator
import com.privator.android_sdk.notification.models.NotificationResponse
import com.privator.android_sdk.notification.models.NotificationResponseType
import com.privator.android_sdk.screen_sharing.ScreenSharingModule
import com.privator.android_sdk.tool_configuration.CallCapabilitySet
import com.privator.android_sdk.tool_configuration.CallConfiguration
import com.privator.android_sdk.tool_configuration.CallOptionSet
import com.privator.android_sdk.utils.LoggedUserStore
import com.privator.android_sdk.utils.LoggedUserCacheCleaner
import com.privator.android_sdk.utils.isPrivatorCallUIException
import com.privator.android_sdk.utils.isPrivatorChatUIException
import com.privator.android_sdk.utils.isPrivatorFrameworkException
import com.privator.android_sdk.utils.provider.UserContactManager
import com.privator.android_sdk.utils.runOnSdkUiThread
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call_client.CallClient
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Deque
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import kotlin.reflect.KClass

/**
 * Also registered as an ExceptionHandler with the global exception handler, so framework failures
 * reach hasFailedWithThrowable and onPreRecovery, which disposes the client. The private
 * constructor leaves the companion's instance getter or setSingletonInstance as the only sources
 * of instances.
 */
internal class PrivatorSDKClient private constructor() : PrivatorSDKClientInterface, ExceptionHandler {

    private val TAG = "PRIVATOR ANDROID SDK CLIENT"

    /**
     * Changed through changeState, which notifies client observers only when the value actually
     * differs.
     */
    override var state: PrivatorSDKClientState = PrivatorSDKClientState.UNINITIALIZED
    /**
     * Lazy so PrivatorSDK is looked up on first use rather than at construction; the !! throws if
     * no SDK instance exists yet.
     */
    private val applicationContext: Context by lazy { (PrivatorSDK.getInstance()!! as PrivatorSDK).applicationContext }

    /**
     * The collection is the proxy's InvocationHandler, so every call made on this
     * PrivatorSDKClientObservable, including add, remove and clear, is routed to the collection's
     * invoke method. It is built with a main-looper handler and a single-thread executor.
     */
    internal var privatorSDKClientObservers: PrivatorSDKClientObservable = run {
        val handler = WeakHandler(Looper.getMainLooper())
        val service: ExecutorService? = Executors.newSingleThreadExecutor()
        val observerCollection = if (service != null) BaseObserverCollection<PrivatorSDKClientObserver>(handler, service)
        else BaseObserverCollection<PrivatorSDKClientObserver>(handler)
        Proxy.newProxyInstance(PrivatorSDKClientObservable::class.java.classLoader,
                arrayOf(PrivatorSDKClientObservable::class.java), observerCollection) as PrivatorSDKClientObservable
    }
    /**
     * Built the same way as the client observers, for module-level listeners; moduleObserver
     * forwards module events into it.
     */
    private val privatorModuleObservers: PrivatorModuleObservable = run {
        val handler = WeakHandler(Looper.getMainLooper())
        val service: ExecutorService? = Executors.newSingleThreadExecutor()
        val observerCollection = if (service != null) BaseObserverCollection<PrivatorModuleObserver>(handler, service)
        else BaseObserverCollection<PrivatorModuleObserver>(handler)
        Proxy.newProxyInstance(PrivatorModuleObservable::class.java.classLoader,
                arrayOf(PrivatorModuleObservable::class.java), observerCollection) as PrivatorModuleObservable
    }
    /**
     * Created on the first init by addGlobalExceptionHandler before any module registers with it;
     * dispose only touches it after its UNINITIALIZED guard, which a completed init has moved
     * past.
     */
    private lateinit var privatorGlobalExceptionHandler: PrivatorGlobalExceptionHandler

    /**
     * Readiness flag per module class: init seeds ChatModuleImpl and CallModuleImpl with false,
     * and moduleObserver overwrites the entry keyed by module::class. With both SDKs present, chat
     * ready and call still false produce no onClientReady; once call reports ready as well, every
     * value is true and onClientReady fires.
     */
    private val initializedModules = hashMapOf<KClass<*>, Boolean>()
    override val modules: MutableList<PrivatorModule> = mutableListOf()

    /**
     * Holds at most one call payload waiting for the call module; a newer payload overwrites it,
     * and an identical one is dropped by handleCallNotification.
     */
    private var callNotificationPayload: String? = null
    /**
     * Payloads are added at the head and removed from the tail, giving FIFO order: A then B
     * arriving leaves [B, A], and removeLast hands A over first.
     */
    private var chatNotificationPayloads: Deque<String> = LinkedBlockingDeque()

    /**
     * Reads return chatModuleImpl, exposing the concrete module through the interface type.
     */
    override var chatModule: ChatModule? = null
        get() = chatModuleImpl
    /**
     * Reads return callModuleImpl in the same way.
     */
    override var callModule: CallModule? = null
        get() = callModuleImpl

    internal var chatModuleImpl: ChatModuleImpl? = null
    internal var callModuleImpl: CallModuleImpl? = null

    /**
     * Only created by initChatModule when the call SDK is present; removeObservers disables it.
     */
    internal var chatModuleLazyInitiator: ChatModuleLazyInitiator? = null

    private val privatorSdk: PrivatorSDK = PrivatorSDK.getInstance() as PrivatorSDK
    override var myAlias: String? = null

    /**
     * When true, pause and resume return immediately, so the modules keep running in the
     * background.
     */
    private var keepListeningForEventsInBackground = false
    /**
     * Guards startListening against starting the modules' listening a second time; stopListening
     * and dispose reset it.
     */
    private var hasAddedIncomingEventsObserver = false
    /**
     * Records that listening was requested, so pause and resume stop and restart it; only dispose
     * clears it.
     */
    private var isListeningForNotifications = false

    /**
     * Passed into each module's constructor, so this is where every module's lifecycle events
     * first arrive.
     */
    private var moduleObserver = object : PrivatorModuleObserver {
        override fun onModuleFailed(module: PrivatorModule, throwable: Throwable) {
            // A failed module counts as not ready but does not trigger onClientStopped.
            initializedModules[module::class] = false
            privatorModuleObservers.onModuleFailed(module, throwable)
        }

        override fun onModulePaused(module: PrivatorModule) {
            initializedModules[module::class] = false
            privatorModuleObservers.onModulePaused(module)
            // onClientStopped fires only once every tracked module has paused.
            if (initializedModules.all { !it.value }) privatorSDKClientObservers.onClientStopped()
        }

        override fun onModuleReady(module: PrivatorModule) {
            initializedModules[module::class] = true
            privatorModuleObservers.onModuleReady(module)
            // onClientReady fires only when every tracked module is ready, e.g. after the second
            // of two modules reports.
            if (initializedModules.all { it.value }) privatorSDKClientObservers.onClientReady()
            // without the call sdk nobody else starts the chat module
            if (module is ChatModule && privatorSdk.callSdk == null) chatModuleImpl?.start()
        }

        override fun onModuleStatusChanged(module: PrivatorModule, moduleStatus: PrivatorModuleStatus) {
            privatorModuleObservers.onModuleStatusChanged(module, moduleStatus)
        }
    }

    /**
     * Added by startSDKFromNotification, it delivers buffered payloads once the target module can
     * handle them, and removes itself when nothing is pending or when a module fails or pauses.
     */
    private val observeNotification = object : PrivatorModuleObserver {

        // Drains the chat queue oldest first; each callback returns to the SDK UI thread and
        // pauses the client again if the app is in the background, so a notification-woken client
        // goes back to its paused state.
        private fun handleChatNotificationWhenReadyOrRunning() {
            while (!chatNotificationPayloads.isEmpty()) {
                chatModuleImpl?.handleNotification((PrivatorSDK.getInstance()!! as PrivatorSDK).applicationContext,
                        chatNotificationPayloads.removeLast(),
                        {
                            runOnSdkUiThread {
                                val client = instance as PrivatorSDKClient
                                if (!ForegroundBackgroundOperationsDispatcher.isForeground()) client.pause()
                            }
                        },
                        {
                            runOnSdkUiThread {
                                val client = instance as PrivatorSDKClient
                                if (!ForegroundBackgroundOperationsDispatcher.isForeground()) client.pause()
                            }
                        })
            }
        }

        override fun onModuleFailed(module: PrivatorModule, throwable: Throwable) {
            // A failed module cannot take the payloads, so observation stops; pending payloads
            // stay stored until another notification starts the flow again.
            removeModuleObserver(this)
        }

        override fun onModulePaused(module: PrivatorModule) {
            removeModuleObserver(this)
        }

        override fun onModuleReady(module: PrivatorModule) {
            val sdk = PrivatorSDK.getInstance()!! as PrivatorSDK
            // The first callback does nothing; the second pauses the client when the app is not in
            // the foreground.
            if (module is CallModule && callNotificationPayload != null) {
                callModuleImpl?.handleNotification(sdk.applicationContext, callNotificationPayload!!,
                        {
                        },
                        {
                            runOnSdkUiThread {
                                val client = instance as PrivatorSDKClient
                                if (!ForegroundBackgroundOperationsDispatcher.isForeground()) client.pause()
                            }
                        })
                // Cleared after handover so a later ready event does not deliver it twice and the
                // removal check below can pass.
                callNotificationPayload = null
            }
            if (module is ChatModule && !chatNotificationPayloads.isEmpty()) handleChatNotificationWhenReadyOrRunning()
            // Stays registered while anything is pending, e.g. when the call module is ready but
            // chat payloads still wait for chat readiness or CONNECTED.
            if (callNotificationPayload == null && chatNotificationPayloads.isEmpty()) removeModuleObserver(this)
        }

        override fun onModuleStatusChanged(module: PrivatorModule, moduleStatus: PrivatorModuleStatus) {
            // Chat payloads are also delivered when the chat module reaches CONNECTED after it was
            // already reported ready.
            if (module is ChatModule && moduleStatus == PrivatorModuleStatus.CONNECTED && !chatNotificationPayloads.isEmpty())
                handleChatNotificationWhenReadyOrRunning()
        }
    }

    /**
     * Created in initCommunicationCenter with both module references and stopped by
     * removeObservers.
     */
    internal var userForceDisconnectInteractor: UserForceDisconnectInteractor? = null

    /**
     * Added to the process lifecycle in init and removed from it in dispose.
     */
    private var foregroundBackgroundOperationDispatcher: ForegroundBackgroundOperationsDispatcher? = null

    @SuppressLint("NewApi")
    override fun startListening() {
        isListeningForNotifications = true
        if (hasAddedIncomingEventsObserver) return
        callModuleImpl?.startListening()
        chatModuleImpl?.startListening()
        hasAddedIncomingEventsObserver = true
    }

    @SuppressLint("NewApi")
    override fun stopListening() {
        callModuleImpl?.stopListening()
        chatModuleImpl?.stopListening()
        hasAddedIncomingEventsObserver = false
    }

    override fun addModuleObserver(privatorModuleObserver: PrivatorModuleObserver) {
        // Removing first means an observer added twice is registered only once.
        privatorModuleObservers.remove(privatorModuleObserver)
        privatorModuleObservers.add(privatorModuleObserver)
    }

    override fun addObserver(privatorSDKClientObserver: PrivatorSDKClientObserver) {
        // Same remove-then-add pattern as for module observers.
        privatorSDKClientObservers.remove(privatorSDKClientObserver)
        privatorSDKClientObservers.add(privatorSDKClientObserver)
    }

    override fun removeModuleObserver(privatorModuleObserver: PrivatorModuleObserver) {
        privatorModuleObservers.remove(privatorModuleObserver)
    }

    override fun removeObserver(privatorSDKClientObserver: PrivatorSDKClientObserver) {
        privatorSDKClientObservers.remove(privatorSDKClientObserver)
    }

    /**
     * Besides clearing both collections, it disables the lazy chat initiator and stops the
     * force-disconnect interactor, which dispose relies on.
     */
    override fun removeObservers() {
        privatorSDKClientObservers.clear()
        privatorModuleObservers.clear()
        chatModuleLazyInitiator?.disable()
        userForceDisconnectInteractor?.stop()
    }

    /**
     * The client requests no recovery operation for itself; onPreRecovery then disposes it.
     */
    override fun getFailureRecoveryStrategy(throwable: Throwable): FailureRecoveryStrategy = FailureRecoveryStrategy.NO_OPERATION

    override fun init(userAlias: String, options: PrivatorSDKClientOptions?) {

        // Only an UNINITIALIZED client can be initialized; a repeated init is reported to
        // observers as an error instead of throwing.
        if (state != PrivatorSDKClientState.UNINITIALIZED) {
            privatorSdk.logger?.error(TAG, "Client already initialized or userAlias is blank!")
            privatorSDKClientObservers.onClientError(PrivatorSDKClientException("You can't initialize more than one PrivatorSDKClient instance! Please dispose the existing instance"))
            return
        }

        // Aliases that are empty or only whitespace are rejected before any state changes.
        if (userAlias.isBlank()) {
            privatorSdk.logger?.error(TAG, "Client UserAlias is blank!")
            privatorSDKClientObservers.onClientError(PrivatorSDKClientException("You can't initialize PrivatorSDKClient instance with empty userAlias!"))
            return
        }


        // Switching users wipes the previous user's cache; clearUserCache ends in dispose, which
        // returns early here because the state is still UNINITIALIZED.
        if (myAlias != null && myAlias != userAlias) clearUserCache()

        // Notification channels are installed before any module can post a notification.
        NotificationChannelConfig.install(applicationContext)
        changeState(PrivatorSDKClientState.INITIALIZING)

        // Becomes true if at least one module initializes, e.g. chat false and call true gives
        // true, so the client starts with only the call module.
        var result = false

        myAlias = userAlias

        // With null options the flag keeps its current value, which is false after a dispose.
        if (options != null)
            keepListeningForEventsInBackground = options.keepListeningForIncomingCallsInBackground

        // Must run before module initialization, because initChatModule and
        // initCommunicationCenter register their modules with this handler.
        addGlobalExceptionHandler()

        // Persisted so startSDKFromNotification can re-initialize the client with this alias when
        // a payload arrives while it is uninitialized.
        LoggedUserStore.saveLoggedUser(applicationContext,
                userAlias,
                keepListeningForEventsInBackground)

        foregroundBackgroundOperationDispatcher = ForegroundBackgroundOperationsDispatcher()
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundBackgroundOperationDispatcher!!)

        // Seeding false before creating the module means readiness needs each module's own
        // onModuleReady.
        privatorSdk.chatSdk?.let {
            initializedModules[ChatModuleImpl::class] = false
            result = initChatModule(userAlias)
        }
        // The call module is initialized after chat, so its force-disconnect interactor receives
        // the chat module created just above.
        privatorSdk.callSdk?.let {
            initializedModules[CallModuleImpl::class] = false
            result = initCommunicationCenter(userAlias) or result
        }

        // State is INITIALIZING here, so dispose passes its guard and tears down whatever was set
        // up.
        if (!result) {
            privatorSDKClientObservers.onClientError(PrivatorSDKClientException("Failed to initialize any of the modules required!!"))
            dispose()
            return
        }

        // Listening starts on every successful init; startSDKFromNotification also calls
        // startListening afterwards.
        startListening()

        changeState(PrivatorSDKClientState.RUNNING)
    }

    @SuppressLint("NewApi")
    override fun pause() {

        // Guards in order: background-listening mode, only from RUNNING, and a call module
        // reporting it cannot pause; with no call module, null == false is false and pausing
        // continues.
        if (keepListeningForEventsInBackground) return
        if (state != PrivatorSDKClientState.RUNNING) return
        if (callModuleImpl?.canBePaused == false) return
        // Stops listening only if it was requested, keeping the flag so resume can restart it.
        if (isListeningForNotifications) stopListening()

        callModuleImpl?.stop()
        chatModuleImpl?.stop()
        changeState(PrivatorSDKClientState.PAUSED)
    }

    @SuppressLint("NewApi")
    override fun resume() {

        // Mirrors pause: only a PAUSED client resumes, and background-listening mode skips it.
        if (keepListeningForEventsInBackground) return
        if (state != PrivatorSDKClientState.PAUSED) return
        if (isListeningForNotifications) startListening()

        callModuleImpl?.resume()
        chatModuleImpl?.resume()
        changeState(PrivatorSDKClientState.RUNNING)
    }

    /**
     * On unrecoverable error, the client will dispose automatically and notify the listeners
     *
     * @param recoverStrategy the strategy to use to complete the recover operation
     * @param throwable       the throwable causing the error
     */
    override fun onPreRecovery(recoverStrategy: FailureRecoveryStrategy, throwable: Throwable) {
        privatorSDKClientObservers.onClientError(throwable)
        // Observers are notified before dispose, because dispose clears every observer through
        // removeObservers.
        dispose()
    }

    /**
     * Checks whether the client has failed because of the given throwable.
     *
     * @param throwable the throwable type to check against
     * @return true if the given [Throwable] is a framework failure not raised by the chat or call UI
     */
    override fun hasFailedWithThrowable(throwable: Throwable): Boolean {
        return throwable.isPrivatorFrameworkException() && !throwable.isPrivatorChatUIException() && !throwable.isPrivatorCallUIException()
    }

    /**
     * Handle the received remote notification or remote data
     *
     * @param context the android context
     * @param payload the notification payload
     */
    override fun handleNotification(context: Context, payload: String) {
        // Payloads whose namespace is CHAT go to the chat path; every other namespace is treated
        // as a call payload.
        runOnSdkUiThread {
            if (privatorSdk.gson.fromJson(payload, NotificationResponse::class.java).namespace == NotificationResponseType.CHAT) handleChatNotification(context, payload)
            else handleCallNotification(context, payload)
        }
    }

    override fun clearUserCache() {

        LoggedUserCacheCleaner.clear(applicationContext)
        LoggedUserStore.clearLoggedUser(applicationContext)

        // Chat caches and chat notifications are cleared only when the chat SDK is present.
        privatorSdk.chatSdk?.let {
            ChatClient.getInstance().clearUserCache()
            ChatNotificationCleaner.clear(applicationContext)
        }

        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // Installs the call notification channels again, as init does.
        NotificationChannelConfig.install(applicationContext)

        // Cleared before dispose so the next init's user-switch check finds no previous alias.
        myAlias = null
        dispose()
    }

    override fun dispose() {

        // Repeated calls do nothing, and the state is set first so pause and resume invoked during
        // teardown hit their state guards.
        if (state == PrivatorSDKClientState.UNINITIALIZED) return
        changeState(PrivatorSDKClientState.UNINITIALIZED)

        // All listening flags are reset so the next init starts from defaults, including
        // background listening.
        hasAddedIncomingEventsObserver = false
        isListeningForNotifications = false
        keepListeningForEventsInBackground = false

        // Modules are destroyed and unregistered from the exception handler, but the impl fields
        // are kept, so the next init checks their canInit.
        chatModuleImpl?.let {
            it.destroy()
            privatorGlobalExceptionHandler.removeExceptionHandler(it)
        }
        callModuleImpl?.let {
            it.destroy()
            privatorGlobalExceptionHandler.removeExceptionHandler(it)
        }
        modules.clear()

        UserContactManager.cancelAll()

        // Stops foreground and background tracking for this session; init registers a new
        // dispatcher.
        foregroundBackgroundOperationDispatcher?.let {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
        }

        // Runs after changeState, so observers still receive the UNINITIALIZED status before being
        // cleared.
        removeObservers()

        // init installs the handler again through addGlobalExceptionHandler.
        privatorGlobalExceptionHandler.removeExceptionHandler(this)
        privatorGlobalExceptionHandler.uninstall()
    }

    @SuppressLint("NewApi")
    internal fun showChatActivity(userAlias: String, channelId: String, extras: Bundle?) {

        // Cancels the channel's chat notification, then starts the chat screen for userAlias
        // inside notificationAction keyed by ChatModule; the !! throws if the builder returns
        // null.
        PrivatorNotificator.notificationAction(ChatModule::class, this) {
            ChatNotificationChannelConfig.HELPER.cancelNotification(applicationContext, channelId)
            val intent = with(PrivatorIntent.Builder().startWithChat(applicationContext).with(userAlias)!!) {
                build()
            }
            extras?.let { intent.putExtras(it) }
            applicationContext.startActivity(intent)
        }
    }

    internal fun showCallActivity(context: Context, call: CallImpl, answer: Boolean, extras: Bundle?) {

        // When the call activity already exists, the call is moved to the foreground instead of
        // starting a second activity.
        if (PrivatorCallActivity.instance != null) {
            callModuleImpl?.setDisplayMode(call, CallDisplayMode.FOREGROUND)
            // the call activity is already shown: answer the incoming call if requested
            if (answer) (call.ongoingCall as? IncomingCall)?.answer()
            return
        }

        // Otherwise a new call activity is started from an intent built by
        // createIncomingCallActivity.
        PrivatorNotificator.notificationAction(CallModule::class, this) {
            applicationContext.startActivity(createIncomingCallActivity(context, call, answer, extras))
        }
    }

    internal fun createIncomingCallActivity(context: Context, call: CallImpl, answer: Boolean, extras: Bundle?): PrivatorIntent {
        // Participants are callees plus caller minus the local alias; callees [b, c], caller a and
        // myAlias b give [c, a]. Minus removes only the first occurrence.
        val participants = ArrayList((call.callInfo.callees!! + call.callInfo.caller!!) - myAlias!!)

        val callConfiguration = call.callConfiguration
        val optionSet = callConfiguration.optionSet as CallOptionSet
        // Auto-answer is enabled if the call's options ask for it or the user chose answer from
        // the notification.
        val options = CallOptions(optionSet.recordingEnabled, optionSet.backCameraAsDefault,
                optionSet.disableProximitySensor, optionSet.autoAnswer || answer)
        val capabilitySet = CallConfiguration.CapabilitySet(
                (callConfiguration.capabilitySet as CallCapabilitySet).chat,
                (callConfiguration.capabilitySet as CallCapabilitySet).fileShare,
                (callConfiguration.capabilitySet as CallCapabilitySet).screenShare,
                (callConfiguration.capabilitySet as CallCapabilitySet).whiteboard)
        val configuration = CallConfiguration(capabilitySet, options)

        // AUDIO_ONLY and AUDIO_UPGRADABLE get their own builders; every other call type opens as
        // an audio and video call.
        val builder: CallIntentBuilder = when (call.callInfo.type) {
            CallType.AUDIO_ONLY -> PrivatorIntent.Builder().startWithAudioCall(context)
            CallType.AUDIO_UPGRADABLE -> PrivatorIntent.Builder().startWithAudioUpgradableCall(context)
            else -> PrivatorIntent.Builder().startWithAudioVideoCall(context)
        }
        val intent = builder.with(participants).withConfiguration(configuration).build()
        extras?.let { intent.putExtras(it) }
        // The caller alias is added under a fixed extra key after the caller's extras, so it
        // overrides any extra with the same key.
        intent.putExtra("INITIATOR_USER_ALIAS_KEY", call.callInfo.caller)
        return intent
    }

    internal fun resumeCallActivity() {
        // The !! on ongoingCall throws if the call module has no ongoing call when the action
        // runs.
        PrivatorNotificator.notificationAction(CallModule::class, this) { callModuleImpl?.setDisplayMode(callModuleImpl!!.ongoingCall!!, CallDisplayMode.FOREGROUND) }
    }

    internal fun declineCall(call: CallImpl) {
        // Captured before the action runs, so the pause afterwards depends on the state at the
        // moment of the tap; the cast below throws for a call that is not incoming.
        val isPaused = state == PrivatorSDKClientState.PAUSED || !ForegroundBackgroundOperationsDispatcher.isForeground()
        val incomingCall = call.ongoingCall as IncomingCall
        PrivatorNotificator.notificationAction(CallModule::class, this) {
            incomingCall.decline(Call.DeclineReason.NONE)
            if (isPaused) pause()
        }
    }

    internal fun hangupCall() {
        val isPaused = state == PrivatorSDKClientState.PAUSED || !ForegroundBackgroundOperationsDispatcher.isForeground()
        PrivatorNotificator.notificationAction(CallModule::class, this) {
            CallClient.getInstance().ongoingCall?.let {
                // A ringing incoming call is declined first; hangUp is then called on every
                // ongoing call.
                if (it.status == Call.Status.RINGING) (it as IncomingCall).decline(Call.DeclineReason.NONE)
                it.hangUp(Call.EndReason.HANGUP)
            }
            if (isPaused) pause()
        }
    }

    internal fun stopScreenShare() {
        // Stops screen sharing on the call activity, if one exists, inside notificationAction
        // keyed by ScreenSharingModule.
        PrivatorNotificator.notificationAction(ScreenSharingModule::class, this) {
            PrivatorCallActivity.instance?.stopScreenSharing()
        }
    }

    private fun addGlobalExceptionHandler() {

        // The process-wide handler is created only once and is installed again on every init,
        // since dispose uninstalls it.
        if (!::privatorGlobalExceptionHandler.isInitialized) {
            privatorGlobalExceptionHandler = PrivatorGlobalExceptionHandler(privatorSdk.applicationContext as Application)
        }
        // The current default handler is passed in, so the install can keep a reference to
        // whatever handler was in place before.
        privatorGlobalExceptionHandler.install(Thread.getDefaultUncaughtExceptionHandler())
        // Registers this client alongside the modules registered later in init.
        privatorGlobalExceptionHandler.addExceptionHandler(this)
    }

    private fun changeState(newClientState: PrivatorSDKClientState) {
        // Setting the same state twice sends no second notification.
        if (state != newClientState) {
            state = newClientState
            privatorSDKClientObservers.onClientStatusChange(newClientState)
        }
    }

    private fun initChatModule(userAlias: String): Boolean {

        // A first init has no impl, and null == false is false, so the module is created; an
        // existing impl must report canInit for re-creation.
        if (chatModuleImpl?.canInit == false) {
            privatorModuleObservers.onModuleFailed(chatModuleImpl!!, InitializationException("The Chat module was already initialized!"))
            return false
        }

        chatModuleImpl = ChatModuleImpl(applicationContext, userAlias, moduleObserver)

        modules.add(chatModuleImpl!!)
        privatorGlobalExceptionHandler.addExceptionHandler(chatModuleImpl!!)

        // With a call SDK the lazy initiator starts chat; without one moduleObserver starts it
        // when chat reports ready.
        if (privatorSdk.callSdk != null) {
            // myAlias was set by init before this call, so the !! holds on this path.
            chatModuleLazyInitiator = ChatModuleLazyInitiator(applicationContext, myAlias!!, CallClient.getInstance(), chatModuleImpl!!)
            chatModuleLazyInitiator!!.enable()
        }
        return true
    }

    private fun initCommunicationCenter(userAlias: String): Boolean {

        if (callModuleImpl?.canInit == false) {
            privatorModuleObservers.onModuleFailed(callModuleImpl!!, InitializationException("The Call module was already initialized!"))
            return false
        }
        callModuleImpl = CallModuleImpl(applicationContext, userAlias, moduleObserver)
        privatorGlobalExceptionHandler.addExceptionHandler(callModuleImpl!!)
        modules.add(callModuleImpl!!)

        // chatModuleImpl is null here when the chat SDK is absent, so the list may hold a null
        // entry.
        userForceDisconnectInteractor = UserForceDisconnectInteractor(applicationContext, listOf(callModuleImpl, chatModuleImpl))
        userForceDisconnectInteractor!!.start()
        return true
    }

    private fun handleCallNotification(context: Context, payload: String) {

        // A payload equal to the one already waiting is a duplicate delivery and is ignored.
        if (callNotificationPayload == payload) return

        if (callModuleImpl?.status == PrivatorModuleStatus.FAILED) {
            return
        }

        // Handled at once only when the client is RUNNING and the call module is ready; both
        // callbacks clear the pending payload, and the second also pauses the client when
        // backgrounded.
        if (state == PrivatorSDKClientState.RUNNING && callModuleImpl != null && callModuleImpl!!.isReady) {
            callModuleImpl?.handleNotification(context, payload,
                    {
                        callNotificationPayload = null
                    },
                    {
                        callNotificationPayload = null
                        val client = instance as PrivatorSDKClient
                        if (!ForegroundBackgroundOperationsDispatcher.isForeground()) client.pause()
                    }
            )
        } else {
            // Otherwise the payload waits for observeNotification; startSDKFromNotification
            // initializes if needed, and resume only acts when the client is PAUSED.
            callNotificationPayload = payload
            startSDKFromNotification(context)
            resume()
        }
    }

    private fun handleChatNotification(context: Context, payload: String) {

        // Payloads arriving while the chat module is CONNECTED or FAILED are neither queued nor
        // handled here.
        if (chatModuleImpl?.status == PrivatorModuleStatus.CONNECTED || chatModuleImpl?.status == PrivatorModuleStatus.FAILED)
            return

        chatNotificationPayloads.addFirst(payload) /*newest at the head, handled from the tail (oldest first)*/

        // Not running or paused and chat not ready: the SDK is started and the queued payload is
        // delivered later by observeNotification.
        if (state != PrivatorSDKClientState.RUNNING && state != PrivatorSDKClientState.PAUSED &&
                (chatModuleImpl == null || !chatModuleImpl!!.isReady)) {
            startSDKFromNotification(context)
            return
        }

        // Otherwise the queue is drained immediately, even while PAUSED, and each callback pauses
        // the client again when the app is backgrounded.
        while (!chatNotificationPayloads.isEmpty()) {
            val chatPayload = chatNotificationPayloads.removeLast()
            chatModuleImpl?.handleNotification(context, chatPayload,
                {
                    val client = instance as PrivatorSDKClient
                    if (!ForegroundBackgroundOperationsDispatcher.isForeground()) client.pause()
                },
                {
                    val client = instance as PrivatorSDKClient
                    if (!ForegroundBackgroundOperationsDispatcher.isForeground()) client.pause()
                })
        }
    }

    private fun startSDKFromNotification(context: Context) {

        // Without a stored alias nothing starts, and the payload stays pending.
        val loggedUserAlias = LoggedUserStore.getLoggedUserAlias(context) ?: return
        // Registered before init so ready events raised during init reach the notification
        // observer.
        addModuleObserver(observeNotification)
        if (state == PrivatorSDKClientState.UNINITIALIZED)
            // Re-initializes with the stored alias and background flag; run applies to init's Unit
            // result and calls this client's startListening.
            init(loggedUserAlias, PrivatorSDKClientOptions.Builder().keepListeningForEventsInBackground(
                    LoggedUserStore.isKeepingListeningInBackground(context)).build()).run { startListening() }
        // Listening is restarted only if it was requested earlier.
        if (isListeningForNotifications) startListening()
    }

    companion object {

        /**
         * Volatile so the double-checked locking in the getter publishes a fully constructed
         * instance to other threads.
         */
        @Volatile
        private var mInstance: PrivatorSDKClient? = null

        @JvmStatic
        internal fun setSingletonInstance(privatorSDKClient: PrivatorSDKClient) {
            // Replaces the current instance under the same lock the getter uses.
            synchronized(PrivatorSDKClient::class.java) { mInstance = privatorSDKClient }
        }

        val instance: PrivatorSDKClientInterface
            /**
             * Creates the client on first access under a class-level lock, checking mInstance
             * again inside the lock; Java callers see this getter as currentInstance.
             */
            @JvmName("currentInstance") get() {
                PrivatorSDK.getInstance()
                if (mInstance == null) synchronized(PrivatorSDKClient::class.java) {
                    if (mInstance == null) mInstance = PrivatorSDKClient()
                }
                return mInstance!!
            }

        @JvmStatic
        fun getInstance(): PrivatorSDKClientInterface = instance
    }
}
