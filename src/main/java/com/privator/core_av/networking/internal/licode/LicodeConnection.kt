/*
 * Runs one Licode room session over a socket: it attaches handlers for the server's push events,
 * sends room, stream, recording and signaling requests, and turns the replies into callbacks or
 * observer events. Once the token answer is parsed into RoomProperties, dispatchRoomProperties
 * stores it and hands observers a map of streams keyed by id. Later stream lists from
 * updateStreams are written into that same stored object. Several requests use the private
 * AckWithTimeout subclasses defined here, which decode the server's argument array and route
 * success or failure, mostly through connection.post wrapped in small task objects. Failures on
 * the room-level path end in notifyError, which observers receive as a disconnect.
 */
package com.privator.core_av.networking.internal.licode

import io.socket.client.Socket
import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.ConnectionState
import com.privator.core_av.networking.internal.SocketConnection
import com.privator.core_av.networking.internal.firstArgument
import com.privator.core_av.networking.internal.createPublishedDescription
import com.privator.core_av.networking.internal.models.LicodeHandshakeMessage
import com.privator.core_av.networking.internal.models.PublishedStreamDescription
import com.privator.core_av.networking.internal.models.RoomProperties
import com.privator.core_av.networking.internal.models.StartStreamRequest
import com.privator.core_av.networking.internal.models.StopStreamRequest
import com.privator.core_av.networking.internal.models.StreamConfig
import com.privator.core_av.networking.internal.models.StreamUpdate
import com.privator.core_av.networking.internal.toPublishedDescription
import com.privator.core_av.networking.internal.toStream
import com.privator.core_av.networking.models.MuteStreamOption
import com.privator.core_av.room.RoomInfo
import com.privator.core_av.room.RoomToken
import com.privator.core_av.room.RoomUser
import org.json.JSONObject
import com.privator.core_av.networking.internal.NetworkErrorLogger
import com.google.gson.reflect.TypeToken
import com.privator.android_common.socket.AckWithTimeout
import com.privator.android_common.socket.NoAck

internal class LicodeConnection(
    token: RoomToken
) : SocketConnection<LicodeObserver, LicodeEventDispatcher>(),
    LicodeSessionController {

    internal val roomToken: RoomToken = token

    /**
     * Null until the first token answer is parsed. dispatchRoomProperties assigns it, and
     * updateStreams then replaces its stream list in place.
     */
    internal var roomProperties: RoomProperties? = null

    /**
     * Requires PrivatorCoreAV.instance to be set before any request is sent; otherwise the forced
     * unwrap throws.
     */
    private val coreAV: PrivatorCoreAV
        get() = PrivatorCoreAV.instance!! as PrivatorCoreAV

    /**
     * Observers receive any error routed here as a disconnect carrying the message. This covers a
     * failed token answer and the error callbacks handed to the push-event listeners below.
     */
    internal fun notifyError(error: String) {
        observers.onDisconnected(error)
    }

    /**
     * Ignored unless the state is CONNECTED. roomProperties must already be set, because it is
     * force-unwrapped right after the nullable assignment. Observers get onRoomConnected first,
     * then the full properties with the new streams.
     */
    internal fun updateStreams(streams: ArrayList<PublishedStreamDescription>) {
        if (state != ConnectionState.CONNECTED)
            return
        observers.onRoomConnected()
        roomProperties?.streams = streams
        dispatchRoomProperties(roomProperties!!)
    }


    override fun addObserver(observer: LicodeObserver) {
        observers.addObserver(observer)
    }

    override fun removeObserver(observer: LicodeObserver) {
        observers.removeObserver(observer)
    }

    /**
     * Connection settings: a retry limit of 15, with the socket path and url taken from the token.
     * getUrl throws if the token has no url.
     */
    override fun getRetryLimit() = 15
    override fun getSocketPath() = roomToken.socketPath
    override fun getPrefix() = ""
    override fun getUrl() = roomToken.url!!

    /**
     * Listeners are attached only when a socket exists; without one, the early return leaves only
     * what the super call registered.
     */
    override fun registerEventListeners() {
        super.registerEventListeners()
        with(socket ?: return){
            // Once connected, the room's token is sent: its answer is the room's properties.
            on(Socket.EVENT_CONNECT) { disconnect2() }

            // Only the reconnect listener is given the socket itself and no error callback; each
            // listener below routes its errors to notifyError.
            val reconnectListener = ReconnectAckListener("reconnect", null, this, this@LicodeConnection)
            on("reconnect", reconnectListener)

            on("connection_failed", PubSubFailureListener("connection_failed", { error -> notifyError(error) }, this@LicodeConnection))

            // connection_failed now has two listeners, so both run for each such event.
            on("connection_failed", PubSubFailureTimeoutListener("connection_failed", { error -> notifyError(error) }, this@LicodeConnection))

            on("onAddStream", PublishedStreamListener("onAddStream", { error -> notifyError(error) }, this@LicodeConnection))

            on("onRemoveStream", StreamPublishedAck("onRemoveStream", { error -> notifyError(error) }, this@LicodeConnection))


            on("publish_me", PublishingRequestRetryAck("publish_me", { error -> notifyError(error) }, this@LicodeConnection))

            on("unpublish_me", PublishingRequestAck("unpublish_me", { error -> notifyError(error) }, this@LicodeConnection))

            on("signaling_message_erizo", HandshakeAck("signaling_message_erizo", { error -> notifyError(error) }, this@LicodeConnection))

            on("signaling_message_peer", HandshakeAckRetry("signaling_message_peer", { error -> notifyError(error) }, this@LicodeConnection))

            on("onUpdateStreamConfig", StreamUpdateListener("onUpdateStreamConfig", { error -> notifyError(error) }, this@LicodeConnection))
        }
    }

    /**
     * Property initializers and init blocks run in textual order, so this dispatcher is already
     * assigned when init registers the listeners.
     */
    override var observers: LicodeEventDispatcher = NoOpAck()

    init {
        registerEventListeners()
    }

    /**
     * The safe call skips evaluating the arguments when socket is null, so in that case neither
     * callback fires. A null description returns from joinRoom after posting error to the main
     * thread, and nothing is emitted. The publish reply has a 60-second timeout and reaches
     * success or error through StringResponseListener.
     */
    override fun joinRoom(roomUser: RoomUser, stream: Stream, roomInfo: RoomInfo, success: (String) -> Unit, error: (String) -> Unit) {
        val streamLicodePublishedDescription = createPublishedDescription(roomUser, stream, roomInfo)
        socket?.emitWithRetry(
            "publish",
            streamLicodePublishedDescription ?: return runOnMainThread { error("Object to Emit was null") },
            JSONObject(),
            listener = StringResponseListener(coreAV, "publish", 60000L, this, success, this, error)
        )
    }

    //region HANDSHAKE
    override fun sendHandshake(handshake: LicodeHandshakeMessage?) {
        // A null handshake throws to the caller instead of going through notifyError, but only
        // when a socket exists. No acknowledgement is awaited.
        socket?.emitWithRetry("signaling_message", handshake ?: throw Throwable("Object to Emit was null"), JSONObject())
    }
    //endregion

    //region RECORDING AND BROADCAST
    override fun subscribeStream(stream: Stream, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // Without a socket the request is dropped and no callback runs. The stream id is wrapped
        // in StartStreamRequest, and SingleStringResponseListener expects a one-element reply.
        val socket = socket ?: return
        val startStream = StartStreamRequest(stream.streamId)
        socket.emitWithRetry("startRecorder", startStream, listener = SingleStringResponseListener(coreAV, "startRecorder", startStream, 60000L, this, onSuccess, this, onError))
    }

    override fun unsubscribeStream(stream: Stream, success: (String) -> Unit, error: (String) -> Unit) {
        val socket = socket ?: return
        val startStream = StartStreamRequest(stream.streamId)
        // Same request shape as subscribeStream, but ErrorFirstStringResponseListener reads the
        // reply error-first.
        socket.emitWithRetry("startBroadcast", startStream, listener = ErrorFirstStringResponseListener(coreAV, "startBroadcast", startStream, 60000L, this, success, this, error))
    }

    override fun stopRecording(recordingId: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val socket = socket ?: return
        // The stop requests send only the given id and return silently when there is no socket.
        val stopStream = StopStreamRequest(id = recordingId)
        socket.emitWithRetry("stopRecorder", stopStream, listener = TimedStringResponseListener(coreAV, "stopRecorder", stopStream, 60000L, this, onSuccess, onError))
    }

    override fun stopBroadcast(broadcastId: String, success: () -> Unit, error: (String) -> Unit) {
        val socket = socket ?: return
        val stopStream = StopStreamRequest(id = broadcastId)
        socket.emitWithRetry("stopBroadcast", stopStream, listener = TimedStreamUpdateListener(coreAV, "stopBroadcast", stopStream, 60000L, this, success, error))
    }
    //endregion

    override fun muteStream(stream: Stream, muteStreamOption: MuteStreamOption?, success: (Any?) -> Unit, error: (String) -> Unit) {
        // Same null handling as joinRoom: if the description built with the mute option is null,
        // an error is reported on the main thread and nothing is sent.
        socket?.emitWithRetry(
            "subscribe",
            stream.toPublishedDescription(muteStreamOption) ?: return runOnMainThread { error("Object to Emit was null") },
            JSONObject(),
            listener = GenericResponseAckWithTimeout(coreAV, "subscribe", 60000L, this, success, this, error)
        )
    }

    override fun releaseStream(stream: Stream){
        // Returns without sending when either the socket or the stream id is null; unpublishStream
        // below follows the same rule.
        val socket = socket ?: return
        val streamId = stream.streamId ?: return
        socket.emitWithRetry("unpublish", streamId, listener = SuccessFlagAck(coreAV, "unpublish", streamId, 60000L))
    }

    override fun unpublishStream(stream: Stream){
        val socket = socket ?: return
        val streamId = stream.streamId ?: return
        socket.emitWithRetry("unsubscribe", streamId, listener = SuccessFlagAckRetry(coreAV, "unsubscribe", streamId, 60000L))
    }

    override fun publishStream(stream: Stream) {
        // Sends the stream's current audio, video and screenshare flags without an acknowledgement
        // listener, so the caller gets no result.
        socket?.emitWithRetry("streamUpdateConfig", StreamUpdate(stream.streamId, StreamConfig(stream.isAudioMuted, stream.isVideoMuted, stream.isScreenshare)), JSONObject())
    }

    //region CONNECTION
    override fun disconnect2() {
        // The token answer drives the room state. A parsed answer goes to dispatchRoomProperties;
        // a failure or the 60-second timeout goes to notifyError.
        socket?.emitWithRetry("token", roomToken ?: return notifyError("Object to Emit was null"), listener = RoomPropertiesListener(coreAV, "token", roomToken, 60000L, this, this))
    }

    override fun disconnect() {
        super.disconnect()
    }
    //endregion

    //region ROOM PROPERTIES
    internal fun dispatchRoomProperties(properties: RoomProperties) {
        // The map is keyed by stream id, so descriptions that share an id leave a single entry,
        // the last one. Example: ids a, b, a give two entries, with a holding the third
        // description's stream. The properties are stored before mapping, so updateStreams later
        // edits this same object.
        val map = hashMapOf<String, Stream>()
        roomProperties = properties
        properties.streams?.forEach {
            val stream = it.toStream()
            map[stream.streamId] = stream
        }
        observers.onRoomProperties(properties, map)
    }
    //endregion


    /**
     * Acknowledgement of a room request.
     * A first argument equal to "success" or to true carries the room properties in the second
     * argument; anything else is an error whose message
     * is the second argument.
     */
    private class RoomPropertiesListener(
            private val coreAV: PrivatorCoreAV,
            private val eventName: String,
            private val extra: Any?,
            timeoutMillis: Long,
            private val connection: LicodeConnection,
            private val errorConnection: LicodeConnection
    ) : AckWithTimeout(timeoutMillis) {

        /**
         * Checks run in this order: the NoAck timeout marker, then an empty or lone-null reply,
         * then the status value. Every failure is logged with the sent token as extra and ends in
         * notifyError rather than a posted callback.
         */
        override fun onAck(vararg args: Any?) {
            try {
                if (args.firstArgument() is NoAck) throw Exception("Server response timed out!!")
                if (args.isEmpty() || (args.size == 1 && args[0] == null)) throw Throwable("response is null!!")
                val result: RoomProperties
                if (args[0] == "success") {
                    // The raw argument array is logged only on the success paths, before parsing.
                    coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                    result = coreAV.gson.fromJson(args[1].toString(), RoomProperties::class.java)
                } else if (args[0] == true) {
                    coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                    // Here too the second argument is parsed.
                    result = coreAV.gson.fromJson(args[1].toString(), RoomProperties::class.java)
                } else throw Throwable(args[1] as? String)

                connection.dispatchRoomProperties(result)
            } catch (t: Throwable) {
                NetworkErrorLogger.log(eventName, t, extra, args)
                // A null message, for example from an error reply whose second argument is not a
                // String, falls back to the generic text.
                errorConnection.notifyError(t.message ?: "Failed to convert response from server")
            }
        }
    }

    /**
     * Acknowledgement whose first argument is the string result.
     * A null first argument is an error whose message is the second argument.
     */
    private class StringResponseListener(
            private val coreAV: PrivatorCoreAV,
            private val eventName: String,
            timeoutMillis: Long,
            private val connection: LicodeConnection,
            private val onSuccess: (String) -> Unit,
            onTimeoutCallbackConnection: LicodeConnection,
            private val onError: (String) -> Unit
    ) : AckWithTimeout(timeoutMillis) {

        /**
         * Unlike RoomPropertiesListener, this passes results and errors to connection.post as task
         * objects and never touches observers. Example: [null, "busy"] ends in onError("busy").
         */
        override fun onAck(vararg args: Any?) {
            try {
                if (args.firstArgument() is NoAck) throw Exception("Server response timed out!!")
                if (args.isEmpty() || (args.size == 1 && args[0] == null)) throw Throwable("response is null!!")
                if (args[0] == null) throw Throwable(args[1] as? String)
                coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                // args[0] is stringified and read back through Gson as a String, so a quoted JSON
                // string loses its quotes.
                val result: String = coreAV.gson.fromJson(args[0].toString(), String::class.java)

                connection.post(SecondarySuccessTask(result) { onSuccess(result) })
            } catch (t: Throwable) {
                NetworkErrorLogger.log(eventName, t, null, args)
                connection.post(ErrorTask(t.message
                        ?: "Failed to convert response from server") { onError(t.message ?: "Failed to convert response from server") })
            }
        }
    }

    /**
     * Error-first acknowledgement: a false or null first argument means success and the
     * second argument is the string result, otherwise the second argument is the error message.
     */
    private class ErrorFirstStringResponseListener(private val coreAV: PrivatorCoreAV,
                                  private val eventName: String,
                                  private val extra: Any?,
                                  timeoutMillis: Long,
                                  private val connection: LicodeConnection,
                                  private val onSuccess: (String) -> Unit,
                                  onTimeoutCallbackConnection: LicodeConnection,
                                  private val onFailure: (String) -> Unit) : AckWithTimeout(timeoutMillis) {

        /**
         * Here a null or false first argument means success. A lone null was already rejected, so
         * success needs at least two arguments. Example: [false, x] calls onSuccess with x read as
         * a string; ["err", "busy"] calls onFailure("busy").
         */
        override fun onAck(vararg args: Any?) {
            try {
                if (args.firstArgument() is NoAck) throw Exception("Server response timed out!!")
                if (args.isEmpty() || (args.size == 1 && args[0] == null)) throw Throwable("response is null!!")
                if (args[0] == false || args[0] == null) {
                    coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                    val result: String = coreAV.gson.fromJson(args[1].toString(), object : TypeToken<String>() {}.type)
                    return connection.post(SuccessCallbackTask(result) { onSuccess(result) })
                }
                throw Throwable(args[1] as? String)
            } catch (t: Throwable) {
                NetworkErrorLogger.log(eventName, t, extra, args)
                connection.post(FailureCallbackTask(t.message
                        ?: "Failed to convert response from server") { onFailure(t.message ?: "Failed to convert response from server") })
            }
        }
    }

    /**
     * Acknowledgement expecting exactly one non-null argument holding the string result;
     * otherwise the second argument is the error message.
     */
    private class SingleStringResponseListener(private val coreAV: PrivatorCoreAV,
                                  private val eventName: String,
                                  private val extra: Any?,
                                  timeoutMillis: Long,
                                  private val connection: LicodeConnection,
                                  private val onSuccess: (String) -> Unit,
                                  onTimeoutCallbackConnection: LicodeConnection,
                                  private val onFailure: (String) -> Unit) : AckWithTimeout(timeoutMillis) {

        /**
         * Success needs exactly one non-null argument. Example: [id] calls onSuccess(id); [a,
         * "busy"] calls onFailure("busy").
         */
        override fun onAck(vararg args: Any?) {
            try {
                if (args.firstArgument() is NoAck) throw Exception("Server response timed out!!")
                if (args.isEmpty() || (args.size == 1 && args[0] == null)) throw Throwable("response is null!!")
                if (args.size == 1 && args[0] != null) {
                    coreAV.networkLogger?.onMessageReceived("com.privator.core_av", coreAV.gson.toJson(args))
                    val result: String = coreAV.gson.fromJson(args[0].toString(), object : TypeToken<String>() {}.type)
                    return connection.post(SuccessCallbackTask(result) { onSuccess(result) })
                }
                throw Throwable(args[1] as? String)
            } catch (t: Throwable) {
                NetworkErrorLogger.log(eventName, t, extra, args)
                connection.post(FailureCallbackTask(t.message
                        ?: "Failed to convert response from server") { onFailure(t.message ?: "Failed to convert response from server") })
            }
        }
    }

    /**
     * Adapts a callback into the () -> Unit that connection.post accepts, with invoke forwarding
     * through dispatch. The task classes below repeat this shape.
     */
    private class SecondarySuccessTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class PrimarySuccessTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class ErrorTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class SuccessCallbackTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class ErrorCallbackTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    private class FailureCallbackTask(private val value: String, val callback: () -> Unit) : () -> Unit {
        fun dispatch() = callback()

        override fun invoke() {
            dispatch()
        }
    }

    /**
     * Unlike the tasks above, dispatch passes the stored value to the callback.
     */
    private class ValueCallbackTask(private val value: String, private val connection: LicodeConnection, private val callback: (String) -> Unit) : () -> Unit {
        fun dispatch() = callback(value)

        override fun invoke() {
            dispatch()
        }
    }

    private class AlternateValueCallbackTask(private val value: String, private val connection: LicodeConnection, private val callback: (String) -> Unit) : () -> Unit {
        fun dispatch() = callback(value)

        override fun invoke() {
            dispatch()
        }
    }
}
