package com.privator.communication_center.networking.dial_channel

import com.google.gson.reflect.TypeToken
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.android_common.socket.AckWithTimeout
import com.privator.android_common.socket.NoAck
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallOptions
import com.privator.communication_center.call.participant.BaseCallParticipants
import com.privator.communication_center.call_client.CallClientUser
import com.privator.communication_center.call_client.User
import com.privator.communication_center.networking.DialChannel
import com.privator.communication_center.networking.NetworkEvents
import com.privator.communication_center.networking.SocketAuthenticator
import com.privator.communication_center.networking.SocketConnection
import com.privator.communication_center.networking.models.ActiveCall
import com.privator.communication_center.networking.models.CallHost
import com.privator.communication_center.networking.models.CallOptionResponse
import com.privator.communication_center.networking.models.DeclineCallRequest
import com.privator.communication_center.networking.models.DeclineCallResponse
import com.privator.communication_center.networking.models.DialActionRequest
import com.privator.communication_center.networking.models.DialActionResponse
import com.privator.communication_center.networking.models.DialCallRequest
import com.privator.communication_center.networking.models.DialCallResponse
import com.privator.communication_center.networking.models.DialingHost
import com.privator.communication_center.networking.models.JoinCallRequest
import com.privator.communication_center.networking.models.ParticipantUpdateResponse
import com.privator.communication_center.networking.models.Request
import com.privator.communication_center.networking.models.RequestHeader
import com.privator.communication_center.networking.models.Response
import com.privator.communication_center.networking.models.ResponseError
import com.privator.communication_center.networking.models.ResponseTimeoutError
import com.privator.communication_center.networking.models.RoomRequest
import com.privator.communication_center.networking.models.StopDialResponse
import com.privator.communication_center.networking.models.StopDialRequest
import com.privator.communication_center.utils.gson.toJSON
import io.socket.emitter.Emitter
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * The socket to the dial server (path /sdk/socket): authenticates [user] on every connection, then
 * carries the call actions (room:*) and hands the server's broadcasts to the channel observers.
 */
internal class DialChannelImpl(
    private val user: User,
    private val host: DialingHost
) : SocketConnection<DialChannelEventListener, DialChannelEventObservers>(), DialChannel {

    override val url get() = host.url
    override val path get() = host.path
    override val query get() = host.query
    override val reconnectionAttempts get() = Int.MAX_VALUE
    override val reconnectionDelay get() = 1_000L
    override val reconnectionDelayMax get() = 5_000L
    override val randomizationFactor get() = 0.5
    override val isReconnection get() = true

    override var connection: DialChannelEventObservers = BaseObserverCollection.newInstance()

    private val dialObservers: DialChannelObservers = BaseObserverCollection.newInstance()
    private val commCenter = CommunicationCenter.instance!! as CommunicationCenter
    private val authenticator = SocketAuthenticator(commCenter.app_id, user, this)

    init {
        registerSocketListeners()
    }

    override fun addObserver(observer: DialChannelEventListener) {
        connection.add(observer)
    }

    override fun removeObserver(observer: DialChannelEventListener) {
        connection.remove(observer)
    }

    override fun addDialObserver(observer: DialChannelListener) {
        dialObservers.add(observer)
    }

    override fun onConnected() {
        super.onConnected()
        authenticator.reset()
        authenticator.authenticate({ connection.onUserAuthenticated(it) }, {
            connection.onUserAuthenticationError(DialChannelException(it.message ?: it.reason ?: "Authentication failed"))
        })
    }

    override fun registerSocketListeners() {
        super.registerSocketListeners()
        val socket = getSocket() ?: return
        socket.on(SocketEvents.ACTIVE_CALLS, DialCallListener(SocketEvents.ACTIVE_CALLS, this))
        socket.on(SocketEvents.VIDEO_UPGRADED, UpgradeCallTypeListener(SocketEvents.VIDEO_UPGRADED, this))
        socket.on(SocketEvents.DIAL_INCOMING, listener<DialCallResponse>(SocketEvents.DIAL_INCOMING) {
            dialObservers.onIncomingCall(it.roomAlias!!, it.options ?: CallOptionResponse(), it.participants!!)
        })
        socket.on(SocketEvents.DIAL_ANSWERED, listener<ParticipantUpdateResponse>(SocketEvents.DIAL_ANSWERED) {
            connection.onCallAnswered(it.roomAlias, it.userAlias)
        })
        socket.on(SocketEvents.DIAL_DECLINED, listener<DeclineCallResponse>(SocketEvents.DIAL_DECLINED) {
            connection.onCallDeclined(it.roomAlias, it.userAlias, it.reason ?: Call.DeclineReason.NONE)
        })
        socket.on(SocketEvents.DIAL_STOPPED, listener<StopDialResponse>(SocketEvents.DIAL_STOPPED) {
            connection.onCallEnded(it.roomAlias, it.userAlias ?: "", it.reason ?: Call.EndReason.HANGUP)
        })
        socket.on(SocketEvents.ROOM_DELETED, listener<RoomRequest>(SocketEvents.ROOM_DELETED) {
            connection.onCallEnded(it.roomAlias, "", Call.EndReason.NONE)
        })
        socket.on(SocketEvents.PARTICIPANT_STATUS_CHANGED, listener<ParticipantUpdateResponse>(SocketEvents.PARTICIPANT_STATUS_CHANGED) {
            it.reason?.let { status -> connection.onCallParticipantStatusChanged(it.roomAlias, it.userAlias, status) }
        })
        socket.on(SocketEvents.END_OF_SUPPORT, Emitter.Listener {
            connection.onUserAuthenticationError(DialChannelErrorEndOfSupport("This client version is no longer supported"))
        })
    }

    override fun fetchActiveCalls(success: (callInfo: List<ActiveCall>) -> Unit, error: (reason: String) -> Unit) {
        request<List<DialCallResponse>>(SocketEvents.GET_ACTIVE_CALLS_LIST, RoomRequest(""),
            object : TypeToken<Response<List<DialCallResponse>>>() {}.type,
            { calls -> success(calls.map { ActiveCall(it.roomAlias!!, it.options, it.participants!!) }) }, error)
    }

    override fun decline(callID: String, reason: Call.DeclineReason) {
        request<Any>(SocketEvents.DIAL_DECLINE, DeclineCallRequest(callID, reason),
            object : TypeToken<Response<Any>>() {}.type, {}, { connection.onCallError(callID, DialChannelException(it)) })
    }

    override fun endCall(callID: String, reason: Call.EndReason) {
        request<Any>(SocketEvents.DIAL_STOP, StopDialRequest(callID, reason),
            object : TypeToken<Response<Any>>() {}.type, {}, { connection.onCallError(callID, DialChannelException(it)) })
    }

    override fun getCallHost(callID: String, success: (callInfo: CallHost) -> Unit) {
        acceptCall(callID, {}, { connection.onCallError(callID, DialChannelException(it)) }, success)
    }

    override fun acceptCall(callID: String, success: (url: String) -> Unit, error: (reason: String) -> Unit) {
        acceptCall(callID, success, error) {}
    }

    private fun acceptCall(callID: String, success: (url: String) -> Unit, error: (reason: String) -> Unit, host: (CallHost) -> Unit) {
        request<DialActionResponse>(SocketEvents.DIAL_ANSWER, DialActionRequest(callID),
            object : TypeToken<Response<DialActionResponse>>() {}.type, {
                val callHost = it.callHost ?: return@request error("No call host received")
                host(callHost)
                success(callHost.url)
            }, error)
    }

    override fun joinCallByUrl(
        url: String,
        success: (callId: String, socketProperties: CallHost, options: CallOptionResponse, startedUserParticipants: BaseCallParticipants) -> Unit,
        error: (reason: String) -> Unit
    ) {
        request<DialCallResponse>(SocketEvents.JOIN_URL, JoinCallRequest(url),
            object : TypeToken<Response<DialCallResponse>>() {}.type, { onDialed(it, success, error) }, error)
    }

    override fun call(
        users: List<String>,
        callOptions: CallOptions?,
        success: (callId: String, socketProperties: CallHost, options: CallOptionResponse, startedUserParticipants: BaseCallParticipants) -> Unit,
        error: (reason: String) -> Unit
    ) {
        val body = DialCallRequest(users, callOptions?.record, callOptions?.duration, callOptions?.callType)
        request<DialCallResponse>(SocketEvents.CREATE_ROOM, body,
            object : TypeToken<Response<DialCallResponse>>() {}.type, { onDialed(it, success, error) }, error)
    }

    /** Asks the server to upgrade the call to audio and video; [success] gets the room alias. */
    fun upgradeCallType(callID: String, success: (roomAlias: String) -> Unit, error: (errorMessage: String) -> Unit) {
        val json = commCenter.gson.toJSON(Request(RequestHeader(SocketEvents.API_VERSION), RoomRequest(callID)))
        getSocket()?.emit(SocketEvents.UPGRADE_VIDEO, json,
            DialAckCallback(commCenter, SocketEvents.UPGRADE_VIDEO, json, commCenter.requestTimeout, this, success, this, error))
    }

    private fun onDialed(
        response: DialCallResponse,
        success: (String, CallHost, CallOptionResponse, BaseCallParticipants) -> Unit,
        error: (String) -> Unit
    ) {
        val participants = response.participants
        if (response.roomAlias == null || response.callHost == null || participants == null) return error("Incomplete call response")
        success(response.roomAlias!!, response.callHost!!, response.options ?: CallOptionResponse(), participants)
    }

    /** Emits [body] in a request envelope and hands the reply's data to [success] on the main thread. */
    private fun <T> request(event: String, body: Any, type: Type, success: (T) -> Unit, error: (String) -> Unit) {
        val socket = getSocket() ?: return runOnMainThread { error("Channel is disconnected") }
        val json = commCenter.gson.toJSON(Request(RequestHeader(SocketEvents.API_VERSION), body))
        commCenter.networkLogger?.onMessageSent("com.privator.communication_center", event)
        commCenter.networkLogger?.onMessageSent("com.privator.communication_center", json.toString())
        socket.emit(event, json, object : AckWithTimeout(commCenter.requestTimeout) {
            override fun onAck(vararg args: Any?) {
                try {
                    if (args.firstOrNull() is NoAck) throw ResponseTimeoutError("408", "timeout_error", "Server response timed out!!")
                    val response: Response<T> = commCenter.gson.fromJson(
                        args.firstOrNull()?.toString() ?: throw ResponseError("500", "server_error", "Server response was null!!"), type)
                    response.error?.let { throw it }
                    val data = response.data
                    if (data == null || response.status != "success") throw ResponseError("500", "server_error", "Response - Server error")
                    runOnMainThread { success(data) }
                } catch (t: Throwable) {
                    NetworkEvents.logEventError(event, t, json, *args)
                    val e = t as? ResponseError ?: ResponseError("100", "client_error", "Response parsing failed")
                    runOnMainThread { error(e.message ?: e.reason ?: "Request failed") }
                }
            }
        })
    }

    /** Parses a broadcast's response envelope and hands its data to [onData] on the main thread. */
    private inline fun <reified T> listener(event: String, crossinline onData: (T) -> Unit) = Emitter.Listener { args ->
        try {
            val response: Response<T> = commCenter.gson.fromJson(args[0].toString(), object : TypeToken<Response<T>>() {}.type)
            response.error?.let { throw it }
            val data = response.data ?: throw ResponseError("500", "server_error", "Response - Server error")
            runOnMainThread { onData(data) }
        } catch (t: Throwable) {
            NetworkEvents.logEventError(event, t, null, *args)
        }
    }
}
