/*
 * Sends dial-service requests to dial a call, answer it, fetch a room or list active calls, using
 * the event emitter of a connection that connect must supply first, and turns each server
 * acknowledgement into callbacks. dialCall, answerCall and getActiveCalls first read the
 * connection's isChannelConnected flag. When it is false they send nothing and post a "Channel is
 * disconnected" report to the main thread. Otherwise a private helper logs the outgoing JSON,
 * emits it under one of the companion's event names and attaches an ack built from
 * communicationCenter, the event, the data and connection.ackTimeout. Each ack parses its first
 * argument with Gson into Response<...> through a TypeToken subclass; the dial and active-calls
 * acks post success or error callbacks to the main looper, the answer ack posts success but
 * reports errors directly, and the room ack only logs.
 */
package com.privator.communication_center.networking.dial_channel

import com.privator.android_common.logging.NetworkLogger
import com.privator.communication_center.BuildConfig
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.call.participant.BaseCallParticipants
import com.privator.communication_center.networking.NetworkEvents
import com.privator.communication_center.networking.models.ActiveCall
import com.privator.communication_center.networking.models.ActiveCallsListResponse
import com.privator.communication_center.networking.models.CallHost
import com.privator.communication_center.networking.models.CallOptionResponse
import com.privator.communication_center.networking.models.DialActionResponse
import com.privator.communication_center.networking.models.DialCallResponse
import com.privator.communication_center.networking.models.Response
import com.privator.communication_center.networking.models.ResponseError
import com.privator.communication_center.networking.models.ResponseTimeoutError
import com.privator.communication_center.networking.models.RoomResponse
import com.google.gson.reflect.TypeToken
import com.privator.android_common.socket.AckWithTimeout
import com.privator.android_common.socket.NoAck
import org.json.JSONObject

/**
 * Its only mutable state is the connection; every request's callbacks live in the ack object
 * created for it, so concurrent requests do not share callback state.
 */
internal class DialChannel {

    /**
     * Assigned only by connect; being lateinit, any action or isChannelInactive read before
     * connect throws UninitializedPropertyAccessException. DialActionAck reads it directly to
     * report answer errors.
     */
    private lateinit var connection: Permission

    /* ----------------------------------------------------------------------------------------- */
    /* region Connection Manager Implementation                                                 */
    /* ----------------------------------------------------------------------------------------- */

    /**
     * Connect to the dial service
     * @param connection which implements the connect method to connect to the dial-service that returns an ack
     */
    fun connect(connection: Permission) = apply { this.connection = connection }


    /**
     * These strings are the event names passed to connection.eventEmitter.that, so changing a
     * value changes which event a request is emitted under.
     */
    companion object {

        /**
         * Call manager events
         */
        const val DISCONNECT_EVENT = "disconnect"
        const val DIAL_CALL_EVENT = "dial_call"
        const val DIAL_ANSWER_EVENT = "dial_action"
        const val ROOM_EVENT = "room"
        const val ACTIVE_CALLS_EVENT = "active_calls"

    }

    /* ----------------------------------------------------------------------------------------- */
    /* endregion                                                                                 */
    /* ----------------------------------------------------------------------------------------- */

    /* ----------------------------------------------------------------------------------------- */
    /* region Actions                                                                            */
    /* ----------------------------------------------------------------------------------------- */

    /**
     * Dials the other user
     */
    fun dialCall(data: JSONObject, onSuccess: (String, CallHost, CallOptionResponse?, BaseCallParticipants) -> Unit, onError: (String) -> Unit) {
        // When the channel is down nothing is emitted and onSuccess is never called; onError gets
        // "Channel is disconnected" on a later main-thread turn, even if dialCall itself runs on
        // the main thread.
        if (isChannelInactive) {
            runOnMainThread(ChannelDisconnectedCallback(onError))
            return
        }

        // dial takes onError before onSuccess, the reverse of dialCall's parameter order.
        dial(data, onError, onSuccess)
    }


    /**
     * Answers a call
     */
    fun answerCall(data: JSONObject, onSuccess: (Any?) -> Unit, onUIThread: Boolean, callId: String) {
        // Unlike the other guarded actions, a disconnected channel is reported through
        // connection.onCallError for the given callId, wrapped in a DialChannelException carrying
        // "Channel is disconnected"; onSuccess is never called.
        if (isChannelInactive) {
            runOnMainThread(ChannelDisconnectedCallback { connection.onCallError(callId, DialChannelException(it)) })
            return
        }

        // DialActionAck already posts its success to the main thread, so onResult runs there; with
        // onUIThread true onSuccess is posted once more and runs one message later, with false it
        // runs directly inside that posted callback.
        dialAction(data, callId) {
            if (onUIThread) runOnMainThread { onSuccess(it) }
            else onSuccess(it)
        }
    }

    /**
     * Sends without checking isChannelInactive and takes no callbacks; RoomAckAlt only logs the
     * outcome.
     */
    internal fun getRoom(data: JSONObject) {
        // No networkLogger.onMessageSent call is made for this request, so only the received side
        // is logged.
        connection.eventEmitter.that(ROOM_EVENT).withData(data).send(true, RoomAckAlt(communicationCenter, ROOM_EVENT, data, connection.ackTimeout))
    }

    /**
     * Same guard as dialCall: when disconnected, onError gets "Channel is disconnected" on the
     * main thread and no request is emitted.
     */
    internal fun getActiveCalls(data: JSONObject, onSuccess: (List<ActiveCall>) -> Unit, onError: (String) -> Unit) {
        if (isChannelInactive) {
            runOnMainThread(ChannelDisconnectedCallback(onError))
            return
        }
        // As with dial, activeCalls takes onError before onSuccess.
        activeCalls(data, onError, onSuccess)
    }

    /**
     * Notify the dial server that we want to send a call to dial
     * @param data data to be used in the connect call to dial
     */
    private fun dial(data: JSONObject, onError: (String) -> Unit, onSuccess: (String, CallHost, CallOptionResponse?, BaseCallParticipants) -> Unit) {
        // The outgoing JSON is logged before the emit, only when a networkLogger is set, tagged
        // with the library's package name.
        communicationCenter.networkLogger?.onMessageSent(BuildConfig.LIBRARY_PACKAGE_NAME, data.toString())
        // The ack gets this channel so it can post results through runOnMainThread; the timeout is
        // read from the connection at send time.
        connection.eventEmitter.that(DIAL_CALL_EVENT).withData(data).send(true, DialCallAck(communicationCenter, DIAL_CALL_EVENT, data, connection.ackTimeout, this, onSuccess, onError))
    }

    /**
     * Notify the dial server that we want to answer to a call
     * @param data data to be used in the connect call to dial
     * @param onSuccess invoked with the server response
     */
    private fun dialAction(data: JSONObject, onSuccess: (Any?) -> Unit) {
        // Errors are reported against connection.callId as it reads when the request is sent.
        dialAction(data, connection.callId, onSuccess)
    }

    /**
     * Both dialAction overloads end here; callId is stored in the ack as a String, so later
     * changes to connection.callId do not change where this request's errors are reported.
     */
    private fun dialAction(data: JSONObject, callId: String, onSuccess: (Any?) -> Unit) {
        // Logged the same way as dial, before the event is emitted.
        communicationCenter.networkLogger?.onMessageSent(BuildConfig.LIBRARY_PACKAGE_NAME, data.toString())
        // The ack reports errors against the given callId.
        connection.eventEmitter.that(DIAL_ANSWER_EVENT).withData(data).send(true, DialActionAck(communicationCenter, DIAL_ANSWER_EVENT, data, connection.ackTimeout, this, onSuccess, callId))
    }

    /**
     * Requests the active calls from the dial server
     * @param data data to be sent with the request
     * @param onSuccess invoked with the active calls
     */
    private fun activeCalls(data: JSONObject, onError: (String) -> Unit, onSuccess: (List<ActiveCall>) -> Unit) {
        communicationCenter.networkLogger?.onMessageSent(BuildConfig.LIBRARY_PACKAGE_NAME, data.toString())
        // ActiveCallsAck converts each returned entry into ActiveCall before posting, so onSuccess
        // only ever receives entries whose required fields were non-null.
        connection.eventEmitter.that(ACTIVE_CALLS_EVENT).withData(data).send(true, ActiveCallsAck(communicationCenter, ACTIVE_CALLS_EVENT, data, connection.ackTimeout, this, onSuccess, onError))
    }

    /* ----------------------------------------------------------------------------------------- */
    /* endregion                                                                                 */
    /* ----------------------------------------------------------------------------------------- */

    private val isChannelInactive: Boolean get() = !connection.isChannelConnected

    /**
     * Creates a Handler for the main looper and posts action to it, so the action never runs
     * inline, even when called from the main thread; the returned value is post's result.
     */
    @Suppress("RECEIVER_NULL_TO_NOT_NULL_TYPE_MISMATCH")
    internal fun runOnMainThread(action: () -> Unit) = android.os.Handler(android.os.Looper.getMainLooper())?.post(action)

    /**
     * Each TypeToken subclass captures the full Response<...> type so Gson can deserialize the
     * generic data field despite type erasure; a new instance is created for every parse.
     */
    class DialCallResponseType : TypeToken<Response<DialCallResponse>>()
    class ActiveCallsResponseType : TypeToken<Response<ActiveCallsListResponse>>()
    class DialActionTypeToken : TypeToken<Response<DialActionResponse>>()
    class RoomResponseType : TypeToken<Response<RoomResponse>>()

    /**
     * Wraps a dial success callback; its nested DialCallSuccessCallbackSecond calls onSuccess the
     * same way DialCallSuccessCallback calls DialCallAck.onSuccess.
     */
    class DialAckListener(val onSuccess: (String, CallHost, CallOptionResponse?, BaseCallParticipants) -> Unit) {

        /**
         * Dial call ack
         */
        class DialCallResponseTypeAlt : TypeToken<Response<DialCallResponse>>()
        internal class DialCallSuccessCallbackSecond(val response: DialCallResponse, private val ack: DialAckListener) : () -> Unit {
            override fun invoke() = notifyCallCreated()
            /**
             * The !! assertions require roomAlias, callHost and participants in the response;
             * options may be null and is passed through unchanged.
             */
            fun notifyCallCreated() = ack.onSuccess(response.roomAlias!!, response.callHost!!, response.options, response.participants!!)
        }
    }

    internal class RoomResponseTypeAlt : TypeToken<Response<RoomResponse>>()
    /**
     * Applies the validation sequence shared by all four acks, but invokes no callback on either
     * outcome.
     */
    internal class RoomAckAlt(private val communicationCenter: CommunicationCenter, private val eventName: String, private val eventData: JSONObject, ackTimeout: Long) : AckWithTimeout(ackTimeout) {
        override fun onAck(vararg args: Any?) {
            try {
                // A NoAck first argument is treated as a timeout and becomes a 408 timeout_error
                // ResponseTimeoutError.
                if (args.firstOrNull() is NoAck)
                    throw ResponseTimeoutError("408", "timeout_error", "Server response timed out!!")

                // An empty args array and a null first argument both make firstOrNull return null,
                // giving a 500 server_error.
                args.firstOrNull() ?: throw ResponseError("500", "server_error", "Server response was null!!")

                // The first argument is converted with toString and parsed; malformed JSON makes
                // Gson throw, which ends in the catch block below.
                val response = communicationCenter.gson.fromJson<Response<RoomResponse>>(args[0].toString(), RoomResponseType().type)

                // A server-reported error wins over the data, even when status is "success".
                response.error?.let { throw it }

                // Success needs both non-null data and status exactly "success"; for example
                // status "success" with null data, or data with any other status, falls through to
                // the run block.
                response.data?.takeIf { response.status == "success" }?.also {

                    communicationCenter.networkLogger?.onMessageReceived(BuildConfig.LIBRARY_PACKAGE_NAME, communicationCenter.gson.toJson(args))

                } ?: run {
                    // response.error is always null here because a non-null error was thrown
                    // above, so this always throws the generic 500 server_error.
                    throw response.error ?: ResponseError("500", "server_error", "Response - Server error")
                }

            } catch (exception: Throwable) {
                // Every failure, parse errors included, is logged with the event name, the sent
                // data and the raw ack arguments.
                NetworkEvents.logEventError(eventName, exception, eventData, *args)
                (exception as? ResponseError) ?: ResponseError("100", "client_error", "Response parsing failed")
            }
        }
    }

    /**
     * Callback invoked when connecting to call server failed due to channel disconnection
     */
    internal class ChannelDisconnectedCallback(val onError: (String) -> Unit) : () -> Unit {
        /**
         * Always invoked through runOnMainThread in the shown code, so onError runs on the main
         * thread.
         */
        override fun invoke() = notifyDisconnected()
        fun notifyDisconnected() {
            onError("Channel is disconnected")
        }
    }


    /**
     * Dial call ack
     */
    internal class DialCallSuccessCallback(private val response: DialCallResponse, private val ack: DialCallAck) : () -> Unit {
        override fun invoke() = notifyCallCreated()
        fun notifyCallCreated() = ack.onSuccess(response.roomAlias!!, response.callHost!!, response.options, response.participants!!)
    }

    /**
     * The variant DialCallAck posts on success; its !! checks run later on the main thread,
     * outside DialCallAck's try block, so a missing roomAlias, callHost or participants is not
     * turned into an onError call.
     */
    internal class DialCallSuccessCallbackAlt(private val response: DialCallResponse, private val ack: DialCallAck) : () -> Unit {
        override fun invoke() = notifyCallCreatedAlt()
        fun notifyCallCreatedAlt() = ack.onSuccess(response.roomAlias!!, response.callHost!!, response.options, response.participants!!)
    }

    internal class DialCallErrorCallback(private val error: ResponseError, private val ack: DialCallAck) : () -> Unit {
        override fun invoke() = notifyCallError()
        /**
         * The text falls back from message to reason, then to "Failed to create call" when both
         * are null.
         */
        fun notifyCallError() = ack.onError(error.message ?: error.reason ?: "Failed to create call")
    }

    internal class DialCallAck(private val communicationCenter: CommunicationCenter, private val eventName: String, private val eventData: JSONObject, ackTimeout: Long, private val dialChannel: DialChannel, val onSuccess: (String, CallHost, CallOptionResponse?, BaseCallParticipants) -> Unit, val onError: (String) -> Unit) : AckWithTimeout(ackTimeout) {

        /**
         * Runs the same checks as RoomAckAlt; the difference is that results reach the caller
         * through posted callbacks.
         */
        override fun onAck(vararg args: Any?) {
            try {
                if (args.firstOrNull() is NoAck)
                    throw ResponseTimeoutError("408", "timeout_error", "Server response timed out!!")

                args.firstOrNull() ?: throw ResponseError("500", "server_error", "Server response was null!!")

                val response = communicationCenter.gson.fromJson<Response<DialCallResponse>>(args[0].toString(), DialCallResponseType().type)

                response.error?.let { throw it }

                // The success callback is posted before the received args are logged; since
                // posting is asynchronous, the log entry is written before the callback runs.
                response.data?.takeIf { response.status == "success" }?.also { success ->

                    dialChannel.runOnMainThread(DialCallSuccessCallbackAlt(success, this))
                    communicationCenter.networkLogger?.onMessageReceived(BuildConfig.LIBRARY_PACKAGE_NAME, communicationCenter.gson.toJson(args))

                } ?: throw response.error
                ?: ResponseError("500", "server_error", "Response - Server error")

            } catch (exception: Throwable) {
                NetworkEvents.logEventError(eventName, exception, eventData, *args)
                // Any throwable that is not a ResponseError, for example a Gson
                // JsonSyntaxException, is reported as code 100 client_error "Response parsing
                // failed".
                val error = (exception as? ResponseError) ?: ResponseError("100", "client_error", "Response parsing failed")
                // onError is delivered on the main thread, like the success path.
                dialChannel.runOnMainThread(DialCallErrorCallback(error, this))
            }
        }
    }

    /**
     * Dial answer ack
     */
    internal class DialAnswerHostCallbackAlt(private val response: DialActionResponse, private val ack: DialActionAck) : () -> Unit {
        override fun invoke() = notifyAnswered()
        /**
         * onResult receives the whole DialActionResponse, typed as Any?.
         */
        fun notifyAnswered() = ack.onResult(response)
    }

    /**
     * Has no onError; failures go to connection.onCallError with the callId fixed when the request
     * was sent.
     */
    internal class DialActionAck(private val communicationCenter: CommunicationCenter, private val eventName: String, private val eventData: JSONObject, ackTimeout: Long, private val dialChannel: DialChannel, val onResult: (Any?) -> Unit, private val callId: String) : AckWithTimeout(ackTimeout) {
        override fun onAck(vararg args: Any?) {

            try {
                if (args.firstOrNull() is NoAck)
                    throw ResponseTimeoutError("408", "timeout_error", "Server response timed out!!")

                args.firstOrNull()
                        ?: throw ResponseError("500", "server_error", "Server response was null!!")

                val response = communicationCenter.gson.fromJson<Response<DialActionResponse>>(args[0].toString(), DialActionTypeToken().type)

                response.error?.let { throw it }

                response.data?.takeIf { response.status == "success" }?.also { task ->

                    dialChannel.runOnMainThread(DialAnswerHostCallbackAlt(task, this))
                    communicationCenter.networkLogger?.onMessageReceived(BuildConfig.LIBRARY_PACKAGE_NAME, communicationCenter.gson.toJson(args))

                } ?: throw response.error
                ?: ResponseError("500", "server_error", "Response - Server error")

            } catch (exception: Throwable) {
                NetworkEvents.logEventError(eventName, exception, eventData, *args)
                val error = (exception as? ResponseError)
                        ?: ResponseError("100", "client_error", "Response parsing failed")
                // Called directly from onAck rather than through runOnMainThread; the text is the
                // error's message, else its reason, else "Failed to answer".
                dialChannel.connection.onCallError(callId, DialChannelException(error.message
                        ?: error.reason ?: "Failed to answer"))
            }
        }
    }

    /**
     * Active calls ack
     */
    internal class ActiveCallsSuccessCallback(private val calls: List<ActiveCall>, private val ack: ActiveCallsAck) : () -> Unit {
        override fun invoke() = notifyActiveCalls()
        fun notifyActiveCalls() = ack.onSuccess(calls)
    }

    internal class ActiveCallsSuccessCallbackAlt(private val calls: List<ActiveCall>, private val ack: ActiveCallsAck) : () -> Unit {
        override fun invoke() = notifyActiveCallsAlt()
        /**
         * Posted by ActiveCallsAck on success; ActiveCallsSuccessCallback makes the same onSuccess
         * call.
         */
        fun notifyActiveCallsAlt() = ack.onSuccess(calls)
    }

    internal class ActiveCallsErrorCallback(private val error: ResponseError, private val ack: ActiveCallsAck) : () -> Unit {
        override fun invoke() = notifyActiveCallsError()
        /**
         * Only message is used, with no fallback to reason as in the dial error callback, so a
         * null message yields "Failed to retrieve active calls".
         */
        fun notifyActiveCallsError() = ack.onError(error.message
                ?: "Failed to retrieve active calls")
    }

    /**
     * Parses the active-calls ack with the same checks as the other acks before mapping the
     * entries.
     */
    internal class ActiveCallsAck(private val communicationCenter: CommunicationCenter, private val eventName: String, private val eventData: JSONObject, ackTimeout: Long, val dialChannel: DialChannel, val onSuccess: (List<ActiveCall>) -> Unit, val onError: (String) -> Unit) : AckWithTimeout(ackTimeout) {

        override fun onAck(vararg args: Any?) {
            try {
                if (args.firstOrNull() is NoAck)
                    throw ResponseTimeoutError("408", "timeout_error", "Server response timed out!!")

                args.firstOrNull()
                        ?: throw ResponseError("500", "server_error", "Server response was null!!")

                val response = communicationCenter.gson.fromJson<Response<ActiveCallsListResponse>>(args[0].toString(), ActiveCallsResponseType().type)

                response.error?.let { throw it }

                // Each entry needs roomAlias, options and participants; one null field throws
                // inside the try block, so the whole list is rejected and onError gets the code
                // 100 client_error built below. An empty activeCalls list is still a success and
                // yields an empty list.
                response.data?.takeIf { response.status == "success" }?.also { success ->

                    val activeCalls = success.activeCalls.map { ActiveCall(it.roomAlias!!, it.options!!, it.participants!!) }

                    dialChannel.runOnMainThread(ActiveCallsSuccessCallbackAlt(activeCalls, this))
                    communicationCenter.networkLogger?.onMessageReceived(BuildConfig.LIBRARY_PACKAGE_NAME, communicationCenter.gson.toJson(args))

                }
                        ?: throw response.error
                        ?: ResponseError("500", "server_error", "Response - Server error")

            } catch (exception: Throwable) {
                NetworkEvents.logEventError(eventName, exception, eventData, *args)
                val error = (exception as? ResponseError)
                        ?: ResponseError("100", "client_error", "Response parsing failed")
                // Errors, like results, reach onError on the main thread.
                dialChannel.runOnMainThread(ActiveCallsErrorCallback(error, this))
            }
        }
    }

}
