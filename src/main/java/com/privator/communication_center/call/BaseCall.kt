package com.privator.communication_center.call

import android.os.Handler
import android.os.Looper
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.communication_center.call.participant.BaseCallParticipants
import com.privator.communication_center.call.participant.CallParticipantStatus
import com.privator.communication_center.call_client.CallClientUser
import com.privator.communication_center.call_client.User
import com.privator.communication_center.networking.Channel
import com.privator.communication_center.networking.DialChannel
import com.privator.communication_center.networking.call_channel.CallChannelClient
import com.privator.communication_center.networking.call_channel.CallChannelException
import com.privator.communication_center.networking.call_channel.CallChannelListener
import com.privator.communication_center.networking.dial_channel.DialChannelEventListener
import com.privator.communication_center.networking.dial_channel.DialChannelException
import com.privator.communication_center.networking.dial_channel.DialChannelImpl
import com.privator.communication_center.networking.models.ActiveCall
import com.privator.communication_center.networking.models.CallHost
import com.privator.communication_center.networking.models.CallOptionResponse
import com.privator.core_av.room.RoomToken

/**
 * A call as the dial channel sees it: created, joined or answered through [dialChannel]; once the
 * server hands a [CallHost], the per-call channel is opened and its token starts the call
 * ([OnCallEventObserver.onCallStarted]).
 */
internal class BaseCall(
    callOptions: CallOptions?,
    override val direction: Call.Direction,
    override var participants: BaseCallParticipants,
    private val dialChannel: DialChannel
) : IncomingCall, DialChannelEventListener {

    var remoteId: String? = null
    override var status: Call.Status = Call.Status.IDLE
    override var endReason: Call.EndReason? = null
    override var options: CallOptions = callOptions ?: CallOptions()
    override var isUpgraded: Boolean = false
    override var hostToken: String? = null
    override val callID: String get() = remoteId ?: ""

    val callEventsObservers: CallEventsObserverCollection = BaseObserverCollection.newInstance()
    private val creationObservers: CallCreationObserverCollection = BaseObserverCollection.newInstance()
    private val customEventsObservers: CustomEventsObserverCollection = BaseObserverCollection.newInstance()
    private var callChannel: CallChannelClient? = null

    init {
        dialChannel.addObserver(this)
    }

    fun addCreationObserver(observer: OnCallCreationObserver) = also { creationObservers.add(observer) }

    /** The started call's token: an observer added after the start (the creation observers add theirs then) still hears of it. */
    private var startedToken: RoomToken? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun addEventObserver(observer: OnCallEventObserver): Call = also {
        synchronized(this) {
            callEventsObservers.add(observer)
            startedToken?.let { token -> mainHandler.post { if (status == Call.Status.CONNECTED) observer.onCallStarted(this, token) } }
        }
    }

    override fun removeEventObserver(observer: OnCallEventObserver): Call = also { callEventsObservers.remove(observer) }

    override fun addCustomEventObserver(observer: OnCustomEventObserver): Call = also {
        customEventsObservers.add(observer)
        dialChannel.subscribe(observer.eventNames)
    }

    override fun removeCustomEventObserver(observer: OnCustomEventObserver): Call = also { customEventsObservers.remove(observer) }

    override fun sendCustomEvent(customEvent: CustomEvent): Call = also { dialChannel.sendCustomEvent(customEvent) }

    /** Dials the callees of [participants]. */
    fun create(user: User?) {
        changeStatus(Call.Status.DIALING)
        val callees = participants.callees.orEmpty().map { it.user.userAlias }
        dialChannel.call(callees, options, ::onDialed) { onCreationError(it) }
    }

    /** Joins the call behind [url]. */
    fun joinCall(url: String, user: User?) {
        changeStatus(Call.Status.DIALING)
        dialChannel.joinCallByUrl(url, ::onDialed) { onCreationError(it) }
    }

    override fun answer() {
        val id = remoteId ?: return
        changeStatus(Call.Status.ANSWERING)
        dialChannel.getCallHost(id) {
            changeStatus(Call.Status.ANSWERED)
            creationObservers.onCallCreationSuccess(this)
            connect(it)
        }
    }

    override fun decline(reason: Call.DeclineReason) {
        val id = remoteId ?: return
        changeStatus(Call.Status.DECLINING)
        dialChannel.decline(id, reason)
        dispose(Call.Status.DECLINED, Call.EndReason.DECLINED)
    }

    override fun hangUp(reason: Call.EndReason) {
        if (status == Call.Status.ENDED || status == Call.Status.FAILED) return
        changeStatus(Call.Status.HANGING_UP)
        remoteId?.let { dialChannel.endCall(it, reason) }
        dispose(Call.Status.HUNG_UP, reason)
    }

    override fun upgradeCallType() {
        val id = remoteId ?: return
        (dialChannel as? DialChannelImpl)?.upgradeCallType(id, {
            isUpgraded = true
            options = options.copy(callType = CallType.AUDIO_VIDEO)
            callEventsObservers.onCallUpgraded()
        }) { callEventsObservers.onCallError(this, CallUpgradeException(it)) }
    }

    /**
     * Ends the call: closes the call channel, stops listening to the dial channel, then runs
     * [callback] or, without one, tells the observers that the call ended for [reason].
     */
    fun dispose(status: Call.Status, reason: Call.EndReason, callback: (() -> Unit)? = null) {
        endReason = reason
        callChannel?.disconnect()
        callChannel = null
        dialChannel.removeObserver(this)
        changeStatus(status)
        if (callback != null) callback() else callEventsObservers.onCallEnded(this, reason)
    }

    fun cleanObservers() {
        callEventsObservers.clear()
        creationObservers.clear()
        customEventsObservers.clear()
        dialChannel.removeObserver(this)
    }

    private fun onDialed(callId: String, host: CallHost, options: CallOptionResponse, participants: BaseCallParticipants) {
        remoteId = callId
        this.participants = participants
        changeStatus(Call.Status.RINGING)
        creationObservers.onCallCreationSuccess(this)
        connect(host)
    }

    private fun onCreationError(reason: String) {
        changeStatus(Call.Status.FAILED)
        creationObservers.onCallCreationError(CallCreationException(reason))
    }

    /** Opens the per-call channel; its token starts the call. */
    private fun connect(host: CallHost) {
        hostToken = host.token
        changeStatus(Call.Status.CONNECTING)
        val channel = CallChannelClient(host)
        channel.addObserver(object : CallChannelListener {
            override fun onCallCreated(roomToken: RoomToken) {
                changeStatus(Call.Status.CONNECTED)
                synchronized(this@BaseCall) {
                    callEventsObservers.onCallStarted(this@BaseCall, roomToken)
                    startedToken = roomToken
                }
            }

            override fun onCallError(exception: CallChannelException) {
                callEventsObservers.onCallError(this@BaseCall, CallException(exception.message))
            }

            override fun onChannelConnected(channel: Channel<*, *>) = Unit
            override fun onChannelReconnecting(channel: Channel<*, *>) = Unit
            override fun onChannelDisconnected(channel: Channel<*, *>) = Unit
            override fun onEventReceived(event: CustomEvent) = Unit
        })
        callChannel = channel
        channel.connect()
    }

    private fun changeStatus(newStatus: Call.Status) {
        if (status == newStatus) return
        status = newStatus
        callEventsObservers.onCallStatusChanged(this, newStatus)
    }

    // Dial channel events: only those about this call count.

    override fun onCallParticipantStatusChanged(remoteId: String, userAlias: String, participantStatus: CallParticipantStatus) {
        if (remoteId == this.remoteId) participants.getParticipant(userAlias)?.changeStatus(participantStatus)
    }

    override fun onCallAnswered(remoteId: String, userAlias: String) {
        onCallParticipantStatusChanged(remoteId, userAlias, CallParticipantStatus.ANSWERED)
    }

    override fun onCallDeclined(remoteId: String, userAlias: String, reason: Call.DeclineReason) {
        if (remoteId != this.remoteId) return
        participants.getParticipant(userAlias)?.changeStatus(CallParticipantStatus.DECLINED)
        if (participants.callees.orEmpty().all { it.status == CallParticipantStatus.DECLINED } && direction == Call.Direction.OUTGOING)
            dispose(Call.Status.ENDED, Call.EndReason.DECLINED)
    }

    override fun onCallEnded(remoteId: String, userAlias: String, reason: Call.EndReason) {
        if (remoteId != this.remoteId) return
        participants.getParticipant(userAlias)?.changeStatus(CallParticipantStatus.LEFT)
        val others = (listOf(participants.caller) + participants.callees.orEmpty()).filter { it.user.userAlias != userAlias }
        if (userAlias.isEmpty() || others.none { it.status == CallParticipantStatus.ANSWERED || it.status == CallParticipantStatus.INVITED } ||
            (direction == Call.Direction.INCOMING && status == Call.Status.RINGING))
            dispose(Call.Status.ENDED, reason)
    }

    override fun onCallError(remoteId: String, reason: DialChannelException) {
        if (remoteId == this.remoteId) callEventsObservers.onCallError(this, CallException(reason.message ?: "Call error"))
    }

    override fun onEventReceived(event: CustomEvent) {
        customEventsObservers.getObservers { observers ->
            observers.filter { it.eventNames.contains(event.eventName) }.forEach { it.onEventReceived(event) }
        }
    }

    override fun onUserAuthenticated(user: CallClientUser) = Unit
    override fun onUserAuthenticationError(reason: DialChannelException) = Unit
    override fun onCallTypeUpgraded(remoteId: String, userAlias: String) = Unit
    override fun onActiveCallListReceived(activeCalls: List<ActiveCall>) = Unit
    override fun onChannelConnected(channel: Channel<*, *>) = Unit
    override fun onChannelReconnecting(channel: Channel<*, *>) = Unit
    override fun onChannelDisconnected(channel: Channel<*, *>) = Unit
}
