/*
 * Manages a single calling session over one dial channel: init builds and connects the channel,
 * and channel callbacks move the client's status and notify status observers. Outgoing calls from
 * call and join go through createCall, which only works while RUNNING and not busy. Incoming calls
 * arrive either over the channel or from a parsed push notification, and both go through
 * notifyIncomingCall. The client also registers itself as creation and event observer on every
 * call it owns, so call-level ends, errors and creation failures flow back here to clear baseCall
 * and prune activeCalls. destroy tears all of this down, and a later init rebuilds it.
 */
package com.privator.communication_center.call_client

import com.google.gson.reflect.TypeToken
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.call.BaseCall
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallCreationException
import com.privator.communication_center.call.CallException
import com.privator.communication_center.call.CallOptions
import com.privator.communication_center.call.CallUpgradeException
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.call.CustomEventsObserverCollection
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call.OnCallCreationObserver
import com.privator.communication_center.call.OnCallEventObserver
import com.privator.communication_center.call.OnCustomEventObserver
import com.privator.communication_center.call.participant.BaseCallParticipant
import com.privator.communication_center.call.participant.BaseCallParticipants
import com.privator.communication_center.call.participant.CallParticipantStatus
import com.privator.communication_center.networking.Channel
import com.privator.communication_center.networking.DialChannel
import com.privator.communication_center.networking.dial_channel.DialChannelErrorEndOfSupport
import com.privator.communication_center.networking.dial_channel.DialChannelEventListener
import com.privator.communication_center.networking.dial_channel.DialChannelException
import com.privator.communication_center.networking.dial_channel.DialChannelImpl
import com.privator.communication_center.networking.dial_channel.DialChannelListener
import com.privator.communication_center.networking.models.ActiveCall
import com.privator.communication_center.networking.models.CallOptionResponse
import com.privator.communication_center.networking.models.DialCallResponse
import com.privator.communication_center.networking.models.DialingHost
import com.privator.communication_center.networking.models.Response
import com.privator.communication_center.utils.ThreadHandlers
import com.privator.core_av.room.RoomToken

/**
 * The constructor is private, so instances come only from the companion's getInstance or
 * setSingletonInstance.
 */
internal class CallClient
/**
 * Create a CallClient instance that allows to make/receive calls
 *
 */
private constructor() : CallClientInstance, OnCallCreationObserver, OnCallEventObserver {

    // Created lazily in init and reused by later init calls; destroy sets it back to null so the
    // next init builds a new channel.
    internal var dialingChannel: DialChannel? = null
    // Every call passed through notifyIncomingCall is appended here; inside this class only
    // destroy clears it.
    internal var incomingCalls: MutableList<IncomingCall> = mutableListOf()
    // The single ongoing call. While it is non-null the client is busy, which rejects new outgoing
    // calls and drops incoming ones.
    internal var baseCall: BaseCall? = null
    // Starts as DESTROYED so the first init passes its already-initialized guard.
    override var status: CallClientStatus = CallClientStatus.DESTROYED

    /**
     * Get session user
     */
    override var sessionUser: User? = null

    /**
     * Incoming call observer collection
     */
    internal var incomingCallObservers: IncomingCallObserverCollection = BaseObserverCollection.newInstance()

    /**
     * Status call observer collection
     */
    internal var statusCallObservers: CallClientObserverCollection = BaseObserverCollection.newInstance()

    // Channel lifecycle listener, registered in init and removed in destroy before the channel is
    // disconnected.
    internal var onDialingChannelObserver: DialChannelEventListener = object : DialChannelEventListener {

        override fun onChannelConnected(channel: Channel<*, *>) {
            // The previous status is captured before it is overwritten, so the first connection
            // after init can be told apart from a resume or reconnect.
            val lastStatus = status
            status = CallClientStatus.RUNNING
            if (lastStatus == CallClientStatus.INITIALIZING)
                // sessionUser is assigned in init before connect is called, which is why it is
                // force-unwrapped here.
                statusCallObservers.onCallClientInitialized(sessionUser!!)
            else
                statusCallObservers.onCallClientResumed()

            // After (re)connection, an ongoing call that is not in activeCalls (which
            // onActiveCallListReceived replaces from the server list) is hung up as
            // USER_DISCONNECTED; contains relies on equality.
            if (baseCall != null && !activeCalls.contains(baseCall!!)) baseCall!!.hangUp(Call.EndReason.USER_DISCONNECTED)

            commCenter.logger?.debug(256, message = "CallClient $status")
        }

        // Replaces the placeholder user created in init with the user reported by the channel.
        override fun onUserAuthenticated(user: CallClientUser) {
            this@CallClient.sessionUser = user
        }

        override fun onUserAuthenticationError(reason: DialChannelException) {
            commCenter.logger?.info(256, message = "CallClient failed authentication")
            commCenter.logger?.debug(256, message = "CallClient $reason")
            // End-of-support errors map to their own exception type so observers can tell them
            // apart; both branches require a non-null message.
            val exception = if (reason is DialChannelErrorEndOfSupport)
                CallClientEndOfSupportException(reason.message!!)
            else
                CallClientException(reason.message!!)

            // Observers are notified before destroy runs, because destroy clears
            // statusCallObservers.
            statusCallObservers.onCallClientFailed(exception)
            destroy()
        }

        override fun onCallAnswered(remoteId: String, userAlias: String) {
        }

        override fun onCallTypeUpgraded(remoteId: String, userAlias: String) {
        }

        // The server list fully replaces activeCalls, and each entry becomes a fresh BaseCall;
        // missing options default to no recording and duration 0.
        override fun onActiveCallListReceived(calls: List<ActiveCall>) {
            activeCalls.clear()
            calls.forEach {
                val options = CallOptions(
                        it.callOptions?.record ?: false,
                        it.callOptions?.duration ?: 0,
                        it.callOptions?.callType,
                        it.callOptions?.creationDate
                )

                // Direction comes from who placed the call: with caller alias "bob" and session
                // alias "alice", the call is INCOMING; if the caller is "alice", it is OUTGOING.
                val direction = if (it.participants.caller.user.userAlias != sessionUser?.userAlias) Call.Direction.INCOMING else Call.Direction.OUTGOING

                val call = BaseCall(options, direction, it.participants, dialingChannel!!)
                call.remoteId = it.callId
                // Registering the client lets the call's own end and error callbacks prune it from
                // activeCalls later.
                call.callEventsObservers.add(this@CallClient)
                activeCalls.add(call)
            }
        }

        // The guard keeps a disconnect after destroy from reporting STOPPED, and it turns the
        // STOPPING status set by stop into STOPPED exactly once.
        override fun onChannelDisconnected(channel: Channel<*, *>) {
            if (status != CallClientStatus.DESTROYED && status != CallClientStatus.STOPPED) {
                status = CallClientStatus.STOPPED
                commCenter.logger?.debug(256, message = "CallClient $status")
                statusCallObservers.onCallClientStopped()
            }
        }

        override fun onChannelReconnecting(channel: Channel<*, *>) {
            // Only a RUNNING client reports reconnection; a reconnect during INITIALIZING or
            // STOPPING changes nothing.
            if (status != CallClientStatus.RUNNING) return

            status = CallClientStatus.RECONNECTING
            commCenter.logger?.debug(256, message = "CallClient $status")
            statusCallObservers.onCallClientReconnecting()
        }

        // Channel-level errors, ends and declines only drop the matching call from activeCalls by
        // remote id; baseCall is cleared only by the call-level callbacks further down.
        override fun onCallError(remoteId: String, reason: DialChannelException) {
            removeActiveCall(remoteId)
        }

        override fun onCallParticipantStatusChanged(remoteId: String, userAlias: String, participantStatus: CallParticipantStatus) {
        }

        override fun onCallEnded(remoteId: String, userAlias: String, reason: Call.EndReason) {
            removeActiveCall(remoteId)
        }

        override fun onEventReceived(event: CustomEvent) {
            commCenterCustomEventsObservers.getObservers { observers ->
                run {
                    // Every observer whose eventNames contain the event receives it.
                    // Observers registered for the same name all get the event.
                    observers.filter { observer -> observer.eventNames.contains(event.eventName) }
                    .forEach { observer -> observer.onEventReceived(event) }
                }
            }
        }

        override fun onCallDeclined(remoteId: String, userAlias: String, reason: Call.DeclineReason) {
            removeActiveCall(remoteId)
        }
    }

    // Handles calls pushed over the channel while connected.
    internal var incomingCallObserver: DialChannelListener = object : DialChannelListener {
        override fun onIncomingCall(callId: String, callOptions: CallOptionResponse, participants: BaseCallParticipants) {
            val options = CallOptions(callOptions?.record ?: false, callOptions?.duration ?: 0, callOptions?.callType, callOptions?.creationDate)
            // If a call is already ongoing, notifyIncomingCall returns early and
            // incomingCallObservers never hear about this call.
            notifyIncomingCall(callId, BaseCall(options, Call.Direction.INCOMING, participants, dialingChannel!!)) { incomingCallObservers.onIncomingCall(it) }
        }
    }

    // Calls known to be live: filled from the server list, from creation success and from incoming
    // calls, and pruned by remote id.
    internal var activeCalls: MutableList<BaseCall> = mutableListOf()

    override val ongoingCall: Call?
        get() = baseCall

    // Derived only from baseCall, so clearing baseCall is what frees the client for a new call.
    override val busy: Boolean
        get() = ongoingCall != null

    // Requires the CommunicationCenter singleton to exist before this client is constructed;
    // otherwise the force-unwrap throws.
    private val commCenter = CommunicationCenter.getInstance()!! as CommunicationCenter

    // Custom event observers persist until destroy, and their event names are subscribed on the
    // channel either immediately or when init creates the channel.
    internal var commCenterCustomEventsObservers: CustomEventsObserverCollection = BaseObserverCollection.newInstance()


    override fun init(userAlias: String) {
        commCenter.logger?.info(256, message = "Requested initialize callClient...")

        // Repeated init while RUNNING or INITIALIZING is ignored; from STOPPED, STOPPING or
        // RECONNECTING it proceeds and reconnects the existing channel.
        if (status == CallClientStatus.RUNNING || status == CallClientStatus.INITIALIZING) {
            commCenter.logger?.warn(256, message = "CallClient is already initialized")
            return
        }

        // A blank alias such as "  " is rejected with status left unchanged.
        if (userAlias.isBlank()) {
            commCenter.logger?.error(256, message = "User provided has not a valid userAlias: $userAlias")
            return
        }
        commCenter.logger?.debug(256, message = "Initializing CallClient for: $userAlias")

        status = CallClientStatus.INITIALIZING

        // This placeholder user is replaced by onUserAuthenticated once the channel authenticates.
        sessionUser = CallClientUser(userAlias)

        if (dialingChannel == null) {
            // The channel host is built from the environment's url, query and path, so the
            // environment must be set before init.
            dialingChannel = DialChannelImpl(sessionUser!!, DialingHost(commCenter.environment!!.url, commCenter.environment!!.query, commCenter.environment!!.path))
            // Replays subscriptions for custom event observers that were added before any channel
            // existed.
            commCenterCustomEventsObservers.forEach { dialingChannel!!.subscribe(it.eventNames) }
        }
        dialingChannel!!.addDialObserver(incomingCallObserver)
        dialingChannel!!.addObserver(onDialingChannelObserver)
        // The outcome comes back through onDialingChannelObserver: onChannelConnected moves status
        // to RUNNING, and an authentication error destroys the client.
        dialingChannel!!.connect()
    }

    /**
     * Create a call from a list of users
     *
     * @param users    List of users identifiers
     * @param callOptions CallOptions instance
     * @param onCallCreationObserver a callback to provide notification on call creation result
     */
    override fun call(
            users: List<String>,
            callOptions: CallOptions?,
            onCallCreationObserver: OnCallCreationObserver
    ) {
        // Only call checks for an empty list; join deliberately passes an empty list to
        // createCall.
        if (users.isEmpty()) {
            onCallCreationObserver.onCallCreationError(CallCreationException("You need to provide one or more users to be called!!"))
            return
        }

        commCenter.logger?.info(256, message = "Calling...")
        // createCall returns null after it has already reported the error to the observer, so
        // create runs only on success.
        val call = createCall(users, callOptions, onCallCreationObserver)
        call?.create(sessionUser)
        commCenter.logger?.debug(256, message = "Created call: $baseCall")
    }

    override fun join(url: String, onCallCreationObserver: OnCallCreationObserver) {
        if (url.isBlank()) {
            onCallCreationObserver.onCallCreationError(CallCreationException("You need to provide a valid url!!"))
            return
        }
        commCenter.logger?.info(256, message = "Joining call...")
        // Joining invites nobody: the participants hold only the session user, and the url
        // identifies the call.
        val call = createCall(emptyList(), null, onCallCreationObserver)
        call?.joinCall(url, sessionUser)
        commCenter.logger?.debug(256, message = "Joining call: $baseCall \nwith: $url")
    }

    /**
     *
     * Create a call from a list of users
     *
     * @param users    List of users identifiers
     * @param onCallCreationObserver a callback to provide notification on call creation result
     */
    override fun call(users: List<String>, onCallCreationObserver: OnCallCreationObserver) {
        // Delegates to the CallClientInstance default implementation of this overload.
        super<CallClientInstance>.call(users, onCallCreationObserver)
    }

    override fun handleNotification(data: String, onNotificationObserver: OnNotificationObserver) {
        // Parsing runs on the IO thread, while every observer callback and all state changes are
        // posted to the main thread.
        ThreadHandlers.postIo {
            parseNotification(data, { response ->
                ThreadHandlers.postMain {
                    val options = CallOptions(
                            response.options?.record ?: false,
                            response.options?.duration ?: 0,
                            response.options?.callType,
                            response.options?.creationDate
                    )

                    // A notification is handled only if a session exists, the session user is
                    // among its participants and the user did not start the call; with initiator
                    // "alice" and session user "alice", it is rejected.
                    if (null != sessionUser && null != response.participants && null != response.participants!!.getParticipant(sessionUser!!) && response.initiator != sessionUser!!.userAlias) {
                        // The notification must match a call already in activeCalls, where
                        // roomAlias equals remoteId; otherwise it is treated as stale.
                        val call = activeCalls.firstOrNull { it.remoteId == response.roomAlias }

                        if (call == null) {
                            commCenter.logger?.error(256, message = "Notification error, call is not valid anymore")
                            ThreadHandlers.postMain { onNotificationObserver.onError("Notification is not valid, this call does not exists!") }
                            return@postMain
                        }

                        val currentUser = call.participants.getParticipant(sessionUser!!)!!

                        // Only a participant still INVITED can be rung; any other status means the
                        // user already answered, declined or otherwise acted.
                        if (currentUser.status != CallParticipantStatus.INVITED) {
                            commCenter.logger?.error(256, message = "Notification error, this call is not intended to be handled. The user has already interacted with it.")
                            ThreadHandlers.postMain { onNotificationObserver.onError(" Notification arrived too late. The user has already interacted with the call!") }
                            return@postMain
                        }

                        // A new BaseCall is built from the notification rather than reusing the
                        // active entry; if the client is busy, notifyIncomingCall returns early
                        // and neither onSuccess nor onError fires.
                        notifyIncomingCall(response.roomAlias!!, BaseCall(options, Call.Direction.INCOMING, response.participants!!, dialingChannel!!)) {
                            onNotificationObserver.onSuccess(it)
                            incomingCallObservers.onIncomingCall(it)
                        }
                    } else {
                        commCenter.logger?.error(256, message = "Notification is not valid for the user")
                        ThreadHandlers.postMain { onNotificationObserver.onError("Notification is not valid for the user") }
                    }
                }
            }, {
                ThreadHandlers.postMain {
                    onNotificationObserver.onError(it)
                }
            })
        }
    }

    private fun parseNotification(payload: String, success: (DialCallResponse) -> Unit, error: (String) -> Unit) {
        try {
            commCenter.logger?.info(256, message = "Parsing notification...")
            // The anonymous TypeToken keeps the generic Response<DialCallResponse?> type so Gson
            // can deserialize the nested data.
            val data: Response<DialCallResponse?> = commCenter.gson.fromJson(payload, object : TypeToken<Response<DialCallResponse?>?>() {}.type)
            // A server error in the envelope is thrown so the catch below handles it; that error,
            // bad JSON and null data all produce the same message.
            if (data.error != null) throw data.error!!
            commCenter.logger?.debug(256, message = " " + commCenter.gson.toJson(payload))
            success(data.data!!)
        } catch (e: Throwable) {
            error("Failed to parse the notification payload!!")
        }
    }

    /**
     * Create a call for the given users
     *
     * @param users   List of users identifiers
     * @param callOptions CallOptions instance
     * @param onCallCreationObserver a callback to provide notification on call creation result
     * @return the call if it could be created, null otherwise
     */
    private fun createCall(users: List<String>, callOptions: CallOptions?, onCallCreationObserver: OnCallCreationObserver): BaseCall? {

        // Outgoing calls need an authenticated session and a RUNNING status, so RECONNECTING or
        // STOPPED clients are refused.
        if (sessionUser == null || status != CallClientStatus.RUNNING) {
            val exception = CallCreationException("The callClient has not been started yet!!")
            onCallCreationObserver.onCallCreationError(exception)
            return null
        }

        if (busy) {
            val exception = CallCreationException("You are already in another baseCall!!")
            onCallCreationObserver.onCallCreationError(exception)
            return null
        }

        // The session user is always the first participant, and every invitee starts as INVITED.
        val currentUser = BaseCallParticipant(sessionUser as CallClientUser, CallParticipantStatus.INVITED)
        val participants = BaseCallParticipants(currentUser, users.map { userAlias -> BaseCallParticipant(CallClientUser(userAlias), CallParticipantStatus.INVITED) })

        if (baseCall == null)
            baseCall = BaseCall(callOptions, Call.Direction.OUTGOING, participants, dialingChannel!!)

        // Registering the client means creation success adds the call to activeCalls, while
        // creation failure disposes it and clears baseCall.
        baseCall!!.addEventObserver(this)
        baseCall!!.addCreationObserver(this)
        baseCall!!.addCreationObserver(onCallCreationObserver)

        return baseCall!!
    }

    // Calls that are not BaseCall or have no remote id yet are not in activeCalls by id, so
    // nothing is removed.
    private fun removeActiveCall(call: Call) {
        if (call is BaseCall && call.remoteId != null) {
            removeActiveCall(call.remoteId!!)
        }
    }

    /**
     * Stop communications to backend and releases resource. The call client status becomes STOPPED.
     */
    override fun stop() {
        commCenter.logger?.info(256, message = "CallClient stopping...")
        // Stays STOPPING until onChannelDisconnected switches it to STOPPED and notifies
        // observers.
        status = CallClientStatus.STOPPING
        dialingChannel?.disconnect()
    }

    /**
     * Resume communications to backend and status becomes RUNNING
     */
    override fun resume() {

        // Resume only acts from STOPPED or STOPPING; reaching RUNNING happens in
        // onChannelConnected, which reports onCallClientResumed because the last status is not
        // INITIALIZING.
        if (!(status == CallClientStatus.STOPPED || status == CallClientStatus.STOPPING)) return

        commCenter.logger?.info(256, message = "CallClient resuming...")
        dialingChannel?.connect()
    }

    /**
     * Destroys everything and the status becomes DESTROYED.
     */
    override fun destroy() {
        commCenter.logger?.info(256, message = "Destroying CallClient...")
        commCenter.logger?.debug(256, message = "Destroying CallClient $this")
        sessionUser = null
        // Status is set to DESTROYED before the channel disconnects, so onChannelDisconnected
        // cannot report STOPPED afterwards.
        status = CallClientStatus.DESTROYED

        // Notified before the observer collections are cleared below, which is the last
        // notification they receive.
        statusCallObservers.onCallClientDestroyed()

        if (baseCall != null)
            baseCall!!.dispose(Call.Status.ENDED, Call.EndReason.USER_DISCONNECTED)
        baseCall = null

        // Observers on remaining calls are dropped so those calls cannot call back into a
        // destroyed client.
        activeCalls.forEach { it.cleanObservers() }
        activeCalls.clear()

        incomingCallObservers.clear()
        statusCallObservers.clear()
        // The lifecycle listener is detached before disconnect so the disconnect does not run its
        // callbacks.
        dialingChannel?.removeObserver(onDialingChannelObserver)

        commCenterCustomEventsObservers.clear()

        dialingChannel?.disconnect()
        dialingChannel = null
        incomingCalls.clear()
        commCenter.logger?.debug(256, message = "CallClient $status")
    }

    /**
     * Attaches an [OnIncomingCallObserver] to this callClient status
     * @param observer the [OnIncomingCallObserver] to be notified
     */
    override fun addIncomingCallObserver(observer: OnIncomingCallObserver) = also { incomingCallObservers.add(observer) }

    /**
     * Removes an [OnIncomingCallObserver] from this client
     * @param observer the [OnIncomingCallObserver] to be removed
     */
    override fun removeIncomingCallObserver(observer: OnIncomingCallObserver) = also { incomingCallObservers.remove(observer) }

    /**
     * Attaches an [OnCallClientObserver] to this callClient status
     * @param observer the [OnCallClientObserver] to be notified
     */
    override fun addStatusObserver(observer: OnCallClientObserver): CallClientInstance = also { statusCallObservers.add(observer) }

    /**
     * Removes an [OnCallClientObserver] from this client
     * @param observer the [OnCallClientObserver] to be removed
     */
    override fun removeStatusObserver(observer: OnCallClientObserver): CallClientInstance = also { statusCallObservers.remove(observer) }

    override fun addCustomEventObserver(observer: OnCustomEventObserver) {
        commCenterCustomEventsObservers.add(observer)
        // Subscribes right away when a channel exists; otherwise init subscribes these names when
        // it creates the channel.
        dialingChannel?.subscribe(observer.eventNames)
    }

    override fun removeCustomEventObserver(observer: OnCustomEventObserver) {
        // Only the local collection changes; the channel's subscriptions stay as they were.
        commCenterCustomEventsObservers.remove(observer)
    }

    override fun sendCustomEvent(customEvent: CustomEvent) {
        // Does nothing when no channel exists, such as before init or after destroy.
        dialingChannel?.sendCustomEvent(customEvent)
    }

    internal fun removeActiveCall(callId: String) {
        // Removes every entry with that remote id, so duplicates go too.
        activeCalls.removeAll { it.remoteId == callId }
    }

    internal fun notifyIncomingCall(callId: String, incomingCall: BaseCall, callback: (IncomingCall) -> Unit) {
        // Only one call at a time: while busy, an incoming call is dropped and the callback is
        // never invoked.
        if (baseCall != null) return

        commCenter.logger?.info(256, message = "Incoming call...")
        incomingCall.remoteId = callId
        incomingCall.status = Call.Status.RINGING
        // The call's existing observers see RINGING before this client registers itself on it.
        incomingCall.callEventsObservers.onCallStatusChanged(incomingCall, incomingCall.status)

        incomingCall.addEventObserver(this)
        incomingCall.addCreationObserver(this)
        baseCall = incomingCall

        incomingCalls.add(incomingCall)

        // contains uses equality, which keeps a call from being added twice when it is already
        // active.
        if (!activeCalls.contains(incomingCall)) activeCalls.add(incomingCall)
        // The callback runs after baseCall and the lists are updated, so observers already see the
        // client as busy.
        callback(incomingCall)
        commCenter.logger?.debug(256, message = "Incoming call: $baseCall")
    }

    override fun onCallCreationError(reason: CallCreationException) {
        commCenter.logger?.info(256, message = "onCallCreationError")
        commCenter.logger?.debug(256, message = "onCallCreationError call=$baseCall reason =$reason")
        if (baseCall == null) return
        // Only outgoing creation failures are handled: the call is disposed as FAILED with reason
        // ERROR, and its observers get a CallCreationException.
        if (baseCall!!.direction == Call.Direction.INCOMING) return

        val call = baseCall!!
        call.dispose(Call.Status.FAILED, Call.EndReason.ERROR) {
            call.callEventsObservers.onCallError(call, CallCreationException("Failed to create call!!"))
        }

        removeActiveCall(call)
        baseCall = null
    }

    override fun onCallCreationSuccess(call: Call) {
        // The cast assumes every call created through this client is a BaseCall.
        if (!activeCalls.contains(call)) activeCalls.add(call as BaseCall)
    }

    override fun onCallEnded(call: Call, callEndReason: Call.EndReason) {
        commCenter.logger?.info(256, message = "onCallEnded")
        commCenter.logger?.debug(256, message = "onCallEnded call=$call endReason =$callEndReason")
        // Only the ongoing call frees the client; ends of other active calls just prune the list.
        if (call == ongoingCall) baseCall = null
        removeActiveCall(call)
    }

    override fun onCallError(call: Call, reason: CallException) {
        // Failed upgrades are ignored here, so the call stays ongoing and active.
        if (reason is CallUpgradeException) return
        commCenter.logger?.info(256, message = "onCallError")
        commCenter.logger?.debug(256, message = "onCallError call=$call reason =$reason")
        if (call == ongoingCall) baseCall = null
        removeActiveCall(call)
    }

    override fun onCallStarted(call: Call, roomToken: RoomToken) = Unit

    override fun onCallUpgraded() = Unit

    override fun onCallStatusChanged(call: Call, status: Call.Status) = Unit

    companion object {
        /**
         * Volatile makes the double-checked locking in getInstance see a fully published instance.
         */
        @Volatile
        private var mInstance: CallClientInstance? = null
            get() {
                // accesses the CommunicationCenter singleton before reading the client instance
                CommunicationCenter.getInstance()
                return field
            }

        @JvmStatic
        fun getInstance(): CallClientInstance {
            // Double-checked locking: the unlocked check skips synchronization once an instance
            // exists, and the locked check stops two threads from both constructing one.
            if (mInstance == null) {
                synchronized(CallClient::class.java) { if (mInstance == null) mInstance = CallClient() }
            }
            return mInstance!!
        }

        @JvmStatic
        internal fun setSingletonInstance(callClient: CallClient) {
            // Replaces the current instance under the same lock without destroying the previous
            // one.
            synchronized(CallClient::class.java) { mInstance = callClient }
        }
    }
}
