/*
 * Connects to a call-channel socket for one CallHost and turns its server events into callbacks on
 * registered CallChannelListener observers. The host supplies the path, the URL and a token sent
 * as the connection query, and fixed reconnection settings are exposed to the base
 * SocketConnection. Construction builds a proxy over CallChannelHandler whose calls go to an
 * observer collection, then binds one Emitter listener per event name. Each listener logs the raw
 * payload, parses it with the shared Gson held by CommunicationCenter and calls one handler
 * method. Parse failures are always logged, and only the token event also reports them to
 * observers as a call error.
 */
package com.privator.communication_center.networking.call_channel

import android.os.Looper
import com.badoo.mobile.util.WeakHandler
import com.privator.android_common.observer.BaseObserverCollection
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.networking.CallChannelConnection
import com.privator.communication_center.networking.ConnectionStatus
import com.privator.communication_center.networking.NetworkEvents
import com.privator.communication_center.networking.SocketConnection
import com.privator.communication_center.networking.models.CallHost
import com.privator.communication_center.networking.models.CallToken
import com.privator.communication_center.networking.models.CallUser
import com.privator.communication_center.networking.models.ResponseError
import com.privator.core_av.room.RoomToken
import com.google.gson.reflect.TypeToken
import io.socket.emitter.Emitter
import org.json.JSONObject
import java.lang.reflect.Proxy
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class CallChannelClient(
    val host: CallHost
) : SocketConnection<CallChannelListener, CallChannelHandler>(), CallChannelConnection {

    override val path = host.path
    /**
     * Built once at construction, so a host token "abc" yields "token=abc" for the whole life of
     * the client.
     */
    private val tokenQuery = "token=${host.token}"
    override val url = host.url
    /**
     * Each reconnection getter returns a constant, so every read gives the same value: 14
     * attempts, a 1,000 ms delay capped at 5,000 ms, and a 0.5 randomization factor.
     */
    override val reconnectionAttempts get() = 14
    override val reconnectionDelay get() = 1_000L
    override val reconnectionDelayMax get() = 5_000L
    override val randomizationFactor get() = 0.5
    override val isReconnection get() = true
    override val query: String get() = tokenQuery

    // Observer notifications are dispatched on the main thread through a proxy backed by the observer collection
    override var connection: CallChannelHandler = run {
        val handler = WeakHandler(Looper.getMainLooper())
        val executor: ExecutorService? = Executors.newSingleThreadExecutor()
        if (executor != null)
            Proxy.newProxyInstance(
                CallChannelHandler::class.java.classLoader,
                arrayOf<Class<*>>(CallChannelHandler::class.java),
                BaseObserverCollection<CallChannelListener>(handler, executor)) as CallChannelHandler
        else
            Proxy.newProxyInstance(
                CallChannelHandler::class.java.classLoader,
                arrayOf<Class<*>>(CallChannelHandler::class.java),
                BaseObserverCollection<CallChannelListener>(handler)) as CallChannelHandler
    }

    /**
     * Runs after the property initializers above, so the host fields and the handler proxy already
     * exist when the socket listeners are bound.
     */
    init {
        registerSocketListeners()
    }

    /**
     * The proxy's invocation handler is the observer collection, so add and remove go to that
     * collection like every other handler call.
     */
    override fun addObserver(observer: CallChannelListener) {
        connection.add(observer)
    }

    override fun removeObserver(observer: CallChannelListener){
        connection.remove(observer)
    }

    /**
     * The base listeners are registered first; if getSocket() returns null, none of the
     * call-channel events below are bound.
     */
    override fun registerSocketListeners() {
        super.registerSocketListeners()

        getSocket()?.apply {
            // Only the token listener gets an error callback, which wraps the ResponseError
            // message into a CallChannelException or uses a fixed message when that message is
            // null; the other listeners pass null, so their failures are only logged.
            on(TokenReceivedEvent, TokenReceivedListener(TokenReceivedEvent, { connection.onCallError(CallChannelException(it.message ?: "failed to get call token")) }, this@CallChannelClient))
            on(ConnectedUsersEvent, ConnectedUsersListener(ConnectedUsersEvent, null, this@CallChannelClient))
            on(UserConnectionEvent, UserConnectionListener(UserConnectionEvent, null, this@CallChannelClient))
            on(UserDisconnectionEvent, UserDisconnectionListener(UserDisconnectionEvent, null, this@CallChannelClient))
            on(SocketMultipleEvent, MultipleSocketListener(SocketMultipleEvent, null, this@CallChannelClient))
        }
    }

    private class TokenReceivedListener(
        private val eventName: String,
        private val onError: ((ResponseError) -> Unit)?,
        private val client: CallChannelClient) : Emitter.Listener {
        /**
         * A JSONObject first argument is parsed from its own text, and any other payload is parsed
         * from Gson's serialization of the whole args array. An empty args array becomes a "500"
         * server_error that is passed on unchanged. Any other failure, such as a missing
         * CommunicationCenter instance or a null parse result failing the cast, is wrapped as a
         * "100" client_error.
         */
        override fun call(vararg args: Any?) {
            try {
                val communicationCenter = (CommunicationCenter.instance!! as CommunicationCenter)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", eventName)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", communicationCenter.gson.toJson(args))
                if (args.isEmpty()) throw ResponseError("500", "server_error", "Response - Server unexpectedly nullable arguments received")
                val response: Any? = if (args.isEmpty()) null else {
                    val json = if (args.isNotEmpty() && args[0] is JSONObject) args[0].toString() else communicationCenter.gson.toJson(args)
                    communicationCenter.gson.fromJson<CallToken>(json, object : TypeToken<CallToken>() {}.type)
                }
                val inputData = response as CallToken
                // The status becomes CONNECTED before observers hear of the room, so an observer
                // reading the status from onCallCreated sees it as connected.
                client.status = ConnectionStatus.CONNECTED
                client.connection.onCallCreated(RoomToken(inputData.token))
            } catch (e: Throwable) {
                NetworkEvents.logEventError(eventName, e, null, *args)
                onError?.invoke(e as? ResponseError ?: ResponseError("100", "client_error", "Response parsing failed"))
            }
        }
    }

    private class ConnectedUsersListener(
        private val eventName: String,
        private val onError: ((ResponseError) -> Unit)?,
        private val client: CallChannelClient) : Emitter.Listener {
        /**
         * Parsing and error handling match the token listener, but with no error callback, so a
         * failure here is only logged.
         */
        override fun call(vararg args: Any?) {
            try {
                val communicationCenter = (CommunicationCenter.instance!! as CommunicationCenter)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", eventName)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", communicationCenter.gson.toJson(args))
                if (args.isEmpty()) throw ResponseError("500", "server_error", "Response - Server unexpectedly nullable arguments received")
                val response: Any? = if (args.isEmpty()) null else {
                    val json = if (args.isNotEmpty() && args[0] is JSONObject) args[0].toString() else communicationCenter.gson.toJson(args)
                    communicationCenter.gson.fromJson<Map<String, CallUser>>(json, object : TypeToken<Map<String, CallUser>>() {}.type)
                }
                val inputData = response as Map<String, CallUser>
                // Each key of the parsed map is reported as one connected user, so a payload like
                // {"a":{...},"b":{...}} gives two onCallUserConnection calls, with "a" and then
                // "b" in the map's iteration order. An empty map reports nothing.
                for (entry in inputData.entries)
                    client.connection.onCallUserConnection(entry.key)
            } catch (e: Throwable) {
                NetworkEvents.logEventError(eventName, e, null, *args)
                onError?.invoke(e as? ResponseError ?: ResponseError("100", "client_error", "Response parsing failed"))
            }
        }
    }

    private class UserConnectionListener(
        private val eventName: String,
        private val onError: ((ResponseError) -> Unit)?,
        private val client: CallChannelClient) : Emitter.Listener {
        override fun call(vararg args: Any?) {
            try {
                val communicationCenter = (CommunicationCenter.instance!! as CommunicationCenter)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", eventName)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", communicationCenter.gson.toJson(args))
                if (args.isEmpty()) throw ResponseError("500", "server_error", "Response - Server unexpectedly nullable arguments received")
                val response: Any? = if (args.isEmpty()) null else {
                    val json = if (args.isNotEmpty() && args[0] is JSONObject) args[0].toString() else communicationCenter.gson.toJson(args)
                    communicationCenter.gson.fromJson<CallUser>(json, object : TypeToken<CallUser>() {}.type)
                }
                val inputData = response as CallUser
                // The reported identifier is the alias inside userInfo, not a map key as in the
                // connected-users event.
                client.connection.onCallUserConnection(inputData.userInfo.alias)
            } catch (e: Throwable) {
                NetworkEvents.logEventError(eventName, e, null, *args)
                onError?.invoke(e as? ResponseError ?: ResponseError("100", "client_error", "Response parsing failed"))
            }
        }
    }

    private class UserDisconnectionListener(
        private val eventName: String,
        private val onError: ((ResponseError) -> Unit)?,
        private val client: CallChannelClient) : Emitter.Listener {
        override fun call(vararg args: Any?) {
            try {
                val communicationCenter = (CommunicationCenter.instance!! as CommunicationCenter)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", eventName)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", communicationCenter.gson.toJson(args))
                if (args.isEmpty()) throw ResponseError("500", "server_error", "Response - Server unexpectedly nullable arguments received")
                val response: Any? = if (args.isEmpty()) null else {
                    val json = if (args.isNotEmpty() && args[0] is JSONObject) args[0].toString() else communicationCenter.gson.toJson(args)
                    communicationCenter.gson.fromJson<CallUser>(json, object : TypeToken<CallUser>() {}.type)
                }
                val inputData = response as CallUser
                // A payload that parses but has no userInfo fails here and is only logged, so no
                // disconnection reaches observers.
                client.connection.onCallUserDisconnection(inputData.userInfo.alias)
            } catch (e: Throwable) {
                NetworkEvents.logEventError(eventName, e, null, *args)
                onError?.invoke(e as? ResponseError ?: ResponseError("100", "client_error", "Response parsing failed"))
            }
        }
    }

    private class MultipleSocketListener(
        private val eventName: String,
        private val onError: ((ResponseError) -> Unit)?,
        private val client: CallChannelClient) : Emitter.Listener {
        /**
         * Any arrival of this event ends in the "already in a call" error, unless parsing a
         * non-empty payload throws first. In that case control jumps to the catch, and since no
         * error callback is given, nothing reaches observers.
         */
        override fun call(vararg args: Any?) {
            try {
                val communicationCenter = (CommunicationCenter.instance!! as CommunicationCenter)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", eventName)
                communicationCenter.networkLogger?.onMessageReceived("com.privator.communication_center", communicationCenter.gson.toJson(args))
                // The payload is parsed but not used; an empty payload is accepted here
                if (args.isNotEmpty()) {
                    val json = if (args.isNotEmpty() && args[0] is JSONObject) args[0].toString() else communicationCenter.gson.toJson(args)
                    communicationCenter.gson.fromJson<Any>(json, object : TypeToken<Any>() {}.type)
                }
                client.connection.onCallError(CallChannelException("This user is already in a call!"))
            } catch (e: Throwable) {
                NetworkEvents.logEventError(eventName, e, null, *args)
                onError?.invoke(e as? ResponseError ?: ResponseError("100", "client_error", "Response parsing failed"))
            }
        }
    }
}
