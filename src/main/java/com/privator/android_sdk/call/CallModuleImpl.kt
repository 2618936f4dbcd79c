/*
 * Wraps the singleton CallClient as an SDK module and tracks at most one ongoing CallImpl for the
 * user alias. At construction it registers a client status observer and starts the client. Client
 * status callbacks are mapped onto module statuses. A call begins through createCall, joinCall or
 * the incoming-call observer, and each of these attaches callEventObserver, which turns client
 * start, end and error events into notifications on the proxied observer collections and then
 * calls clean to stop foreground services. A create or join request made before READY is stored in
 * handleCreateCall and replayed when the client reports initialized or resumed.
 */
package com.privator.android_sdk.call

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.badoo.mobile.util.WeakHandler
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.ForegroundBackgroundOperationsDispatcher
import com.privator.android_sdk.call.model.CallDirection
import com.privator.android_sdk.call.model.CallInfoImpl
import com.privator.android_sdk.call.model.toSDK
import com.privator.android_sdk.call.networking.model.IdentityVerification
import com.privator.android_sdk.call.notification.CallForegroundService
import com.privator.android_sdk.call.notification.internal.CallNotificationActionsReceiver
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.exceptions.FailureRecoveryStrategy
import com.privator.android_sdk.intent.call.CallDisplayMode
import com.privator.android_sdk.intent.call.CallImpl
import com.privator.android_sdk.module.AuthenticationException
import com.privator.android_sdk.module.PrivatorModuleObserver
import com.privator.android_sdk.module.PrivatorModuleStatus
import com.privator.android_sdk.module.BasePrivatorModule
import com.privator.android_sdk.module.EndOfSupportException
import com.privator.android_sdk.module.ModuleException
import com.privator.android_sdk.notification.PrivatorNotificator
import com.privator.android_sdk.notification.BroadcastNotifierFactory
import com.privator.android_sdk.screen_sharing.notification.ScreenShareForegroundService
import com.privator.android_sdk.utils.isPrivatorCommunicationCenterSDKException
import com.privator.android_sdk.utils.toJson
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallCreationException
import com.privator.communication_center.call.CallOptions
import com.privator.communication_center.call.CallType
import com.privator.communication_center.call.CallUpgradeException
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call.OnCallCreationObserver
import com.privator.communication_center.call.OnCallEventObserver
import com.privator.communication_center.call_client.CallClient
import com.privator.communication_center.call_client.CallClientEndOfSupportException
import com.privator.communication_center.call_client.CallClientException
import com.privator.communication_center.call_client.CallClientStatus
import com.privator.communication_center.call_client.OnCallClientObserver
import com.privator.communication_center.call_client.OnIncomingCallObserver
import com.privator.communication_center.call_client.OnNotificationObserver
import com.privator.communication_center.call_client.User
import com.privator.core_av.room.RoomToken
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.concurrent.Executors

class CallModuleImpl(context: Context, userAlias: String, privatorModuleObserver: PrivatorModuleObserver) : BasePrivatorModule(context, userAlias, privatorModuleObserver), CallModule {

    companion object {
        const val TAG = "Call Module"
        /**
         * Event name for the custom event that setVerified sends on the client call, carrying the
         * JSON form of an IdentityVerification.
         */
        const val USER_IDENTITY_VERIFICATION_EVENT = "call:user:verified"
    }

    /**
     * Both supertypes supply a name, so Kotlin needs an explicit override; this one takes the
     * CallModule default.
     */
    override val name: String get() = super<CallModule>.name

    // Observers caches
    private val callObservers: CallObservable = Proxy.newProxyInstance(
        CallObservable::class.java.classLoader,
        arrayOf(CallObservable::class.java),
        BaseObserverCollection<CallObserver>(WeakHandler(Looper.getMainLooper()), Executors.newSingleThreadExecutor())
    ) as CallObservable

    /**
     * Like callObservers, every method called on this proxy goes to a BaseObserverCollection
     * invocation handler, which is built with a main-looper WeakHandler and a single-thread
     * executor.
     */
    private val callUIObservers: CallUIObservable = Proxy.newProxyInstance(
        CallUIObservable::class.java.classLoader,
        arrayOf(CallUIObservable::class.java),
        BaseObserverCollection<CallUIObserver>(WeakHandler(Looper.getMainLooper()), Executors.newSingleThreadExecutor())
    ) as CallUIObservable

    // Forwards call events as broadcasts
    private val notifier: CallObserver = Proxy.newProxyInstance(
        CallObserver::class.java.classLoader,
        arrayOf(CallObserver::class.java),
        BroadcastNotifierFactory.AbstractBroadcastNotifier(context, "com.privator.android_sdk.CALL_EVENT_ACTION")
    ) as CallObserver

    /**
     * The SDK-side wrapper for the current call, or null when there is none. It is set by
     * createCall, joinCall, creation success and incoming calls, and cleared by notifyCallEnded
     * and by the UI destroyed and error notifications.
     */
    override var ongoingCall: CallImpl? = null
    /**
     * Only incremented here, once per reconnect call that is not skipped because the module has
     * failed.
     */
    override var reconnectionAttempts = 0

    /**
     * Replaced on every createCall or joinCall, so the client gets a new wrapper around the
     * caller's observer for each request.
     */
    private var creationObserver: CallModuleCreationObserver? = null
    private var lifecyclePause: Boolean = false
    /**
     * A deferred createCall or joinCall captured while the module was not READY. It is invoked by
     * the client initialized and resumed callbacks, and dropped on stop, destroy and failure.
     */
    private var handleCreateCall: (() -> Unit)? = null

    /**
     * True when the client has no call or its call has ENDED or FAILED. A call in any other status
     * makes this false, and stop then leaves the client running.
     */
    val canBePaused: Boolean
        get() = CallClient.getInstance().ongoingCall == null || (CallClient.getInstance().ongoingCall?.status == Call.Status.ENDED || CallClient.getInstance().ongoingCall?.status == Call.Status.FAILED)

    /**
     * The client may only be initialized again after it reports DESTROYED.
     */
    override val canInit: Boolean
        get() = CallClient.getInstance().status == CallClientStatus.DESTROYED

    override val isReady: Boolean
        get() = status == PrivatorModuleStatus.CONNECTED || status == PrivatorModuleStatus.READY

    override val isInCall: Boolean
        get() = (ongoingCall != null)

    /**
     * Finishes the call activity with the error message, or an empty string when the message is
     * null, then destroys the client before reporting the failure to the base module.
     */
    override fun fail(error: Throwable) {
        PrivatorCallActivity.getInstance()?.finishWithError(error.message ?: "")
        CallClient.getInstance().destroy()
        failed(error)
    }

    override fun hasFailedWithThrowable(throwable: Throwable): Boolean = throwable.isPrivatorCommunicationCenterSDKException()

    /**
     * With NO_OPERATION returned for every throwable, recovery never retries, and onPreRecovery
     * only reports and tears down.
     */
    override fun getFailureRecoveryStrategy(throwable: Throwable): FailureRecoveryStrategy = FailureRecoveryStrategy.NO_OPERATION

    /**
     * Reports the failure to the module observer first, then tears the module down through
     * destroy.
     */
    override fun onPreRecovery(recoverStrategy: FailureRecoveryStrategy, throwable: Throwable) {
        privatorModuleObserver.onModuleFailed(this, throwable)
        destroy()
    }

    /**
     * Does nothing once the module has failed; otherwise counts the attempt and asks the client to
     * resume.
     */
    override fun reconnect() {
        if (status == PrivatorModuleStatus.FAILED) return
        reconnectionAttempts++
        CallClient.getInstance().resume()
    }

    /**
     * Stops the client only when canBePaused allows it, but observers are removed in either case.
     */
    override fun stop() {
        lifecyclePause = true
        if (canBePaused) CallClient.getInstance().stop()
        removeAllObservers()
    }

    override fun resume() {
        if (status == PrivatorModuleStatus.FAILED) return
        // Only a PAUSED module is resumed. Setting CONNECTING first lets onCallClientResumed move
        // the status to CONNECTED and READY.
        if (status == PrivatorModuleStatus.PAUSED) {
            statusChanged(PrivatorModuleStatus.CONNECTING)
            CallClient.getInstance().resume()
        }
    }

    /**
     * Hangs up any client call before finishing the activity and destroying the client. The status
     * observer then sets DESTROYED when the client reports onCallClientDestroyed.
     */
    override fun destroy() {
        CallClient.getInstance().ongoingCall?.hangUp(Call.EndReason.HANGUP)
        PrivatorCallActivity.getInstance()?.finish()
        CallClient.getInstance().destroy()
        removeAllObservers()
    }

    override fun addCallObserver(observer: CallObserver) {
        // The contains check reports through a callback, and the add happens only when the result
        // is false, so an observer already present is not added twice.
        callObservers.contains(observer) { if (!it) callObservers.add(observer) }
    }

    override fun removeCallObserver(observer: CallObserver) {
        callObservers.remove(observer)
    }

    override fun removeAllCallObservers() {
        callObservers.clear()
    }

    override fun removeAllObservers() {
        super<CallModule>.removeAllObservers()
    }

    override fun addCallUIObserver(observer: CallUIObserver) {
        callUIObservers.contains(observer) { if (!it) callUIObservers.add(observer) }
    }

    override fun removeCallUIObserver(observer: CallUIObserver) {
        callUIObservers.remove(observer)
    }

    override fun removeAllCallUIObservers() {
        callUIObservers.clear()
    }

    /**
     * Activity is passed to UI observers as a WeakReference so they do not keep it alive.
     */
    fun notifyCallUIStarted(call: com.privator.android_sdk.intent.call.Call, activity: AppCompatActivity) {
        callUIObservers.onActivityStarted(call, WeakReference(activity))
    }

    /**
     * The ongoing call is cleared before observers run, so isInCall is already false inside
     * onActivityDestroyed; clean then stops the call services.
     */
    fun notifyCallUIDestroyed(call: com.privator.android_sdk.intent.call.Call, activity: AppCompatActivity) {
        ongoingCall = null
        callUIObservers.onActivityDestroyed(call, WeakReference(activity))
        clean()
    }

    /**
     * Same order as notifyCallUIDestroyed, but observers receive the error through
     * onActivityError.
     */
    fun notifyCallUIError(call: com.privator.android_sdk.intent.call.Call, activity: AppCompatActivity, error: CallException) {
        ongoingCall = null
        callUIObservers.onActivityError(call, WeakReference(activity), error)
        clean()
    }

    /**
     * Incoming calls reach incomingCallObserver only between startListening and stopListening.
     */
    override fun startListening() {
        CallClient.getInstance().addIncomingCallObserver(incomingCallObserver)
    }

    override fun stopListening() {
        CallClient.getInstance().removeIncomingCallObserver(incomingCallObserver)
        removeAllObservers()
    }

    /**
     * Ignored unless callId matches the current call's id, and ignored when the client has no
     * alias. Otherwise the verification is serialized with the SDK's Gson and sent to the other
     * participants as a custom event on the client call.
     */
    override fun setVerified(callId: String, verified: Boolean) {
        if (ongoingCall?.callInfo?.callId != callId) return
        val alias = PrivatorSDKClient.getInstance().myAlias ?: return
        val gson = (PrivatorSDK.getInstance() as PrivatorSDK).gson

        ongoingCall?.ongoingCall?.sendCustomEvent(
            CustomEvent(
                USER_IDENTITY_VERIFICATION_EVENT, toJson(gson, IdentityVerification(alias, verified))
            )
        )
    }

    override fun setVerified(call: com.privator.android_sdk.intent.call.Call, isVerified: Boolean) {
        super<CallModule>.setVerified(call, isVerified)
    }

    override fun addCallObserver(activity: FragmentActivity, observer: CallObserver) {
        super.addCallObserver(activity, observer)
    }

    /**
     * Only the current call is affected: an existing call activity switches mode directly, and
     * otherwise an open action is broadcast.
     */
    override fun setDisplayMode(callId: String, callDisplayMode: CallDisplayMode) {
        if (ongoingCall?.callInfo?.callId != callId) return
        // if there is an already activity, set the call display mode
        val activity = PrivatorCallActivity.getInstance()
        if (activity != null) {
            activity.setDisplayMode(callDisplayMode)
            return
        }
        // no call activity: broadcast the open action to the notification actions receiver
        val launcherIntent = Intent(context, CallNotificationActionsReceiver::class.java)
        // Action the notification actions receiver handles to open the call; setPackage keeps the
        // broadcast inside this app.
        launcherIntent.action = "com.privator.android_sdk.call.notification.ACTION_OPEN"
        launcherIntent.setPackage(context.packageName)
        context.sendBroadcast(launcherIntent, null)
    }

    override fun setDisplayMode(call: com.privator.android_sdk.intent.call.Call, callDisplayMode: CallDisplayMode) {
        super.setDisplayMode(call, callDisplayMode)
    }

    /**
     * Passes a push payload to the client and reports the outcome through exactly one of the two
     * callbacks.
     */
    fun handleNotification(context: Context, payload: String, successCallback: () -> Unit, errorCallback: () -> Unit) {
        // The client must be RUNNING to parse the payload, so any other status fails immediately.
        if (CallClient.getInstance().status != CallClientStatus.RUNNING) {
            privatorSdk.logger?.error(TAG, "handleNotification error: You must have the PrivatorSDKClient running!")
            errorCallback()
            return
        }

        // While the app is in the foreground with a live client call, the payload is rejected
        // instead of being processed.
        if (ForegroundBackgroundOperationsDispatcher.isForeground() && CallClient.getInstance().ongoingCall != null) {
            privatorSdk.logger?.warn(TAG, "handleNotification error: You should not handle a notification while in foreground and running!")
            errorCallback()
            return
        }

        CallClient.getInstance().handleNotification(
            payload,
            object : OnNotificationObserver {
                // Only logs and calls successCallback. The incoming call itself is delivered
                // through incomingCallObserver when listening.
                override fun onSuccess(call: IncomingCall) {
                    privatorSdk.logger?.info(TAG, "Handling notification payload...")
                    privatorSdk.logger?.debug(TAG, "Notification handle payload success: $call")
                    successCallback()
                }

                override fun onError(error: String) {
                    privatorSdk.logger?.error(TAG, "Notification handle payload error: $error")
                    errorCallback()
                }
            })
    }

    /**
     * Before READY the request is stored and replayed by the status observer. The stored closure
     * reruns joinCall and then clears itself.
     */
    fun joinCall(joinUrl: String, onCallCreationObserver: OnCallCreationObserver) {
        if (status != PrivatorModuleStatus.READY) {
            handleCreateCall = {
                this.joinCall(joinUrl, onCallCreationObserver)
                this.handleCreateCall = null
            }
            return
        }
        creationObserver = CallModuleCreationObserver(WeakReference(onCallCreationObserver))
        CallClient.getInstance().join(joinUrl, creationObserver!!)

        // An existing wrapper is reused; otherwise an empty one is created. Observers are notified
        // of creation now, with empty call info, before the client confirms the join.
        ongoingCall = ongoingCall ?: CallImpl(ongoingCall = null, callInfo = CallInfoImpl())
        notifyCallCreated()
    }

    /**
     * Runs after a call ends or its UI goes away. It stops the screen-share and call foreground
     * services and pauses the SDK client when the app is in the background.
     */
    private fun clean() {
        ScreenShareForegroundService.stopService()
        CallForegroundService.stopCallNotification(context)
        val client = PrivatorSDKClient.getInstance() as PrivatorSDKClient
        if (!ForegroundBackgroundOperationsDispatcher.isForeground()) client.pause()
    }

    private fun notifyCallStarted(call: com.privator.android_sdk.intent.call.Call) {
        callObservers.onCallStarted(call)
    }

    /**
     * Notifies end-with-error when an exception is given and plain end otherwise. It then detaches
     * the event observer from the client call, clears ongoingCall and calls clean.
     */
    private fun notifyCallEnded(call: CallImpl, callException: CallException? = null) {
        if (callException != null) callObservers.onCallEndedWithError(call, callException) else callObservers.onCallEnded(call)
        call.ongoingCall?.removeEventObserver(callEventObserver)
        ongoingCall = null
        clean()
    }

    private fun notifyCallCreated() {
        // Requires ongoingCall to be set; every caller assigns it just before.
        callObservers.onCallCreated(ongoingCall!!)
    }

    /**
     * Copies client call data into the SDK call info and links the wrapper to the client call. A
     * call with no options or no call type counts as AUDIO_VIDEO. The direction and each callee
     * alias must be non-null.
     */
    private fun CallImpl.updateCall(call: Call) {
        updateCallInfo(
            remoteId = call.callID,
            direction = call.direction!!.toSDK(),
            type = (call.options?.callType ?: CallType.AUDIO_VIDEO).toSDK()!!,
            caller = call.participants.caller.user.userAlias,
            callees = call.participants.callees?.map { it.user.userAlias!! }
        )
        this.ongoingCall = call
    }

    private fun CallImpl.updateCallInfo(
        remoteId: String?,
        direction: CallDirection,
        type: com.privator.android_sdk.call.model.CallType,
        caller: String?,
        callees: List<String>?
    ) {
        this.callInfo = CallInfoImpl(remoteId, direction, type, caller, callees)
    }

    /**
     * Deferred like joinCall until READY. The wrapper is then filled in as OUTGOING from userAlias
     * to the given users, with no remote id until creation succeeds. Unlike joinCall, creation
     * observers are notified only on success.
     */
    fun createCall(users: List<String>, options: CallOptions, onCallCreationObserver: OnCallCreationObserver) {

        if (status != PrivatorModuleStatus.READY) {
            handleCreateCall = {
                this.createCall(users, options, onCallCreationObserver)
                this.handleCreateCall = null
            }
            return
        }

        creationObserver = CallModuleCreationObserver(WeakReference(onCallCreationObserver))
        CallClient.getInstance().call(users, options, creationObserver!!)

        ongoingCall = ongoingCall ?: CallImpl(ongoingCall = null, callInfo = CallInfoImpl())
        // A null options.callType, or one that maps to null in the SDK, throws here.
        ongoingCall!!.updateCallInfo(remoteId = null, direction = CallDirection.OUTGOING, type = options.callType!!.toSDK()!!, caller = userAlias, callees = users)
    }

    // Call creation observer
    inner class CallModuleCreationObserver(private val onCallCreationObserver: WeakReference<OnCallCreationObserver>) : OnCallCreationObserver {

        /**
         * Fills the wrapper from the created client call, informs the caller's observer if it is
         * still reachable, and attaches the event observer so start and end events are forwarded.
         */
        override fun onCallCreationSuccess(call: Call) {
            ongoingCall = ongoingCall ?: CallImpl(ongoingCall = call, callInfo = CallInfoImpl())
            ongoingCall!!.updateCall(call)
            onCallCreationObserver.get()?.onCallCreationSuccess(call)
            call.addEventObserver(callEventObserver)
            notifyCallCreated()
            // End the call if no call activity exists
            if (PrivatorCallActivity.getInstance() == null) call.hangUp(Call.EndReason.HANGUP)
        }

        /**
         * The caller's observer is told about the error. If a wrapper exists, the call is reported
         * as ended with that error, which also clears ongoingCall and runs clean.
         */
        override fun onCallCreationError(reason: CallCreationException) {
            onCallCreationObserver.get()?.onCallCreationError(reason)

            if (ongoingCall != null)
                notifyCallEnded(ongoingCall!!, CallException(reason.message!!))
        }
    }

    // Call clients observer
    private val callClientObserver = object : OnCallClientObserver {

        // Moves the status to CONNECTED, then calls moduleReady, then replays any deferred create
        // or join. This order matters because the replayed call checks for READY and would defer
        // itself again if it ran too early.
        override fun onCallClientInitialized(sessionUser: User) {
            statusChanged(PrivatorModuleStatus.CONNECTED)
            moduleReady()
            handleCreateCall?.invoke()
        }

        override fun onCallClientReconnecting() {
            statusChanged(PrivatorModuleStatus.RECONNECTING)
        }

        override fun onCallClientResumed() {
            statusChanged(PrivatorModuleStatus.CONNECTED)
            moduleReady()
            handleCreateCall?.invoke()
        }

        // The pause drops any deferred request, so it is not replayed on a later resume.
        override fun onCallClientStopped() {
            paused()
            handleCreateCall = null
        }

        override fun onCallClientDestroyed() {
            statusChanged(PrivatorModuleStatus.DESTROYED)
            handleCreateCall = null
        }

        // Maps client failures to module exceptions. End of support becomes EndOfSupportException.
        // A message containing " Authentication Error", leading space included, becomes
        // AuthenticationException. Anything else becomes ModuleException with the localized
        // message.
        override fun onCallClientFailed(reason: CallClientException) {
            if (reason is CallClientEndOfSupportException) {
                failed(EndOfSupportException(reason.message!!))
            } else if (reason.message?.contains(" Authentication Error") == true) {
                failed(AuthenticationException("Authentication failed!"))
            } else {
                failed(ModuleException(reason.localizedMessage))
            }
            handleCreateCall = null
        }
    }

    // Call event observer
    private val callEventObserver = object : OnCallEventObserver {
        override fun onCallUpgraded() {}

        override fun onCallStarted(call: Call, token: RoomToken) {
            // Events are forwarded only when the call matches the wrapper's client call by
            // equality; events from any other call are ignored.
            ongoingCall?.takeIf { it.ongoingCall == call }?.let { notifyCallStarted(it) }
        }

        override fun onCallEnded(call: Call, reason: Call.EndReason) {
            ongoingCall?.takeIf { it.ongoingCall == call }?.let { notifyCallEnded(it) }
        }

        override fun onCallStatusChanged(call: Call, status: Call.Status) {
            // NOOP
        }

        override fun onCallError(call: Call, callException: com.privator.communication_center.call.CallException) {
            // Upgrade errors are dropped so the call continues. Other errors end the matching
            // call, with a default message when the exception has none.
            if (callException is CallUpgradeException) return
            ongoingCall?.takeIf { it.ongoingCall == call }?.let { notifyCallEnded(it, CallException(callException.message ?: "Call finished with unknown error.")) }
        }
    }

    // Incoming call observer
    private val incomingCallObserver = object : OnIncomingCallObserver {

        override fun onIncomingCall(call: IncomingCall) {
            privatorSdk.logger?.info(TAG, "Incoming call...")
            privatorSdk.logger?.debug(TAG, "Incoming call = $call")
            // An existing wrapper is reused and refreshed from the incoming call; observers are
            // then notified before the event observer is attached.
            ongoingCall = ongoingCall ?: CallImpl(ongoingCall = call, callInfo = CallInfoImpl())
            ongoingCall!!.updateCall(call)
            notifyCallCreated()
            call.addEventObserver(callEventObserver)
            // notify the incoming call
            PrivatorNotificator.notifyCallListeners(context, privatorSdk, userAlias, call)
        }
    }

    // Init sdk client
    init {
        // Property initializers run before this block, so the observers already exist. The status
        // observer is registered before init so the initialization callback is not missed, and the
        // status is set to CONNECTING after init is requested.
        CallClient.getInstance().addStatusObserver(callClientObserver)
        // The broadcast notifier is added as an ordinary call observer, so call events are also
        // sent as broadcasts while it stays registered.
        addCallObserver(notifier)
        CallClient.getInstance().init(userAlias)
        statusChanged(PrivatorModuleStatus.CONNECTING)
    }
}
