/*
 * Wraps a Socket.IO client socket behind the Channel interface and keeps a ConnectionStatus for
 * it. Subclasses supply the URL, path, query and reconnection settings, and the socket is built
 * from them lazily on the first getSocket call unless one was injected through setSocket.
 * registerSocketListeners hooks the library's lifecycle events, logs each one and routes it to
 * onConnected, onReconnecting or disconnect(reason), which move the status and notify connection.
 * Status is the shared state: connect and close set CONNECTING, onConnected accepts only
 * CONNECTING or RECONNECTING, and disconnect(reason) does nothing once DISCONNECTED.
 */
package com.privator.communication_center.networking

import com.badoo.mobile.util.WeakHandler
import com.privator.communication_center.CommunicationCenter
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.utils.ThreadHandlers
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter.Listener
import org.json.JSONObject

/**
 * Base class to extend for all objects that represent a socket connection.
 */
abstract class SocketConnection<T : ChannelObserver, F : ObservableChannel<T>> : Channel<T, F> {

    /**
     * These settings are read only inside createSocket, which runs once, so changing them after
     * the first getSocket call has no effect on the socket.
     */
    abstract val reconnectionAttempts: Int
    abstract val query: String
    abstract val path: String
    abstract val reconnectionDelay: Long
    abstract val randomizationFactor: Double
    abstract val reconnectionDelayMax: Long
    abstract val isReconnection: Boolean
    abstract val url: String

    companion object {
        /**
         * SERVER_DISCONNECT_REASON is matched against the library's disconnect payload, and
         * CLIENT_DISCONNECT_REASON makes disconnect(reason) update the status without notifying
         * anyone.
         */
        const val SERVER_DISCONNECT_REASON = "io server disconnect"
        const val CLIENT_DISCONNECT_REASON = "io client disconnect"
        const val USER_DISCONNECT_REASON = "user disconnect"
    }

    /**
     * Resolved when the object is built, so CommunicationCenter.instance must already be set to a
     * CommunicationCenter or construction throws.
     */
    private val communicationCenter: CommunicationCenter = CommunicationCenter.instance!! as CommunicationCenter
    /**
     * An injected socket takes precedence over the lazily created one in getSocket.
     */
    private var socket: Socket? = null
    override var status: ConnectionStatus =
        ConnectionStatus.DISCONNECTED
    /**
     * Kotlin's default lazy is synchronized, so createSocket runs at most once even if getSocket
     * is called from several threads.
     */
    private val socketLazy = lazy {
        createSocket()
    }
    private val className = this.javaClass.name
    private var mainThread: WeakHandler? = communicationCenter.mainThread

    /**
     * Builds the socket with the configuration provided by subclasses
     */
    private fun createSocket(): Socket? {
        val options = IO.Options()
        options.reconnection = isReconnection
        options.reconnectionAttempts = reconnectionAttempts
        options.path = path
        options.query = query
        options.reconnectionDelay = reconnectionDelay
        options.reconnectionDelayMax = reconnectionDelayMax
        options.randomizationFactor = randomizationFactor
        // The same httpStack serves both HTTP polling calls and WebSocket connections.
        options.callFactory = communicationCenter.httpStack
        options.webSocketFactory = communicationCenter.httpStack
        return IO.socket(url, options)
    }

    /**
     * Returns the socket instance. If it hasn't been created yet it creates it.
     */
    fun getSocket(): Socket? = socket ?: socketLazy.value
    /**
     * Setting null makes getSocket fall back to the lazily built socket, and listeners registered
     * earlier stay on whichever socket they were added to.
     */
    fun setSocket(socket: Socket?) {
        this.socket = socket
    }

    /**
     * Runs the given block on main thread
     */
    fun runOnMainThread(block: () -> Unit) {
        ThreadHandlers.postMain(block)
    }

    /**
     *  Registers listener from the socket
     */
    open fun registerSocketListeners() {
        // Exhausting the reconnection attempts is handled with USER_DISCONNECT_REASON, so unlike a
        // client-side disconnect the observers are told.
        getSocket()?.on("reconnect_failed", Listener { args ->
            try {
                val commCenter = CommunicationCenter.instance!! as CommunicationCenter
                commCenter.networkLogger?.onMessageReceived("com.privator.communication_center", "reconnect_failed")
                commCenter.networkLogger?.onMessageReceived(
                    "com.privator.communication_center",
                    commCenter.gson.toJson(args)
                )

                // The payload is turned into JSON text and parsed back, so a payload Gson cannot
                // handle throws here, lands in the catch and skips the status handling below.
                if (args.isNotEmpty()) {
                    val json = if (args.isNotEmpty() && args[0] is JSONObject) {
                        args[0].toString()
                    } else {
                        commCenter.gson.toJson(args)
                    }
                    commCenter.gson.fromJson<Any>(
                        json,
                        object : com.google.gson.reflect.TypeToken<Any>() {}.type
                    )
                }
                disconnect(SocketConnection.USER_DISCONNECT_REASON)
            } catch (t: Throwable) {
                // Errors are logged with the event name and the raw arguments instead of being
                // rethrown into the socket library.
                NetworkEvents.logEventError(
                    "reconnect_failed",
                    t,
                    null,
                    *args
                )
            }
        })

        // onConnected ignores this event unless the status is CONNECTING or RECONNECTING.
        getSocket()?.on("connect", Listener { args ->
            try {
                val commCenter = CommunicationCenter.instance!! as CommunicationCenter
                commCenter.networkLogger?.onMessageReceived("com.privator.communication_center", "connect")
                commCenter.networkLogger?.onMessageReceived(
                    "com.privator.communication_center",
                    commCenter.gson.toJson(args)
                )

                if (args.isNotEmpty()) {
                    val json = if (args.isNotEmpty() && args[0] is JSONObject) {
                        args[0].toString()
                    } else {
                        commCenter.gson.toJson(args)
                    }
                    commCenter.gson.fromJson<Any>(
                        json,
                        object : com.google.gson.reflect.TypeToken<Any>() {}.type
                    )
                }
                onConnected()
            } catch (t: Throwable) {
                NetworkEvents.logEventError(
                    "connect",
                    t,
                    null,
                    *args
                )
            }
        })

        // onReconnecting runs its notification only on the first of a run of reconnecting events.
        getSocket()?.on("reconnecting", Listener { args ->
            try {
                val commCenter = CommunicationCenter.instance!! as CommunicationCenter
                commCenter.networkLogger?.onMessageReceived("com.privator.communication_center", "reconnecting")
                commCenter.networkLogger?.onMessageReceived(
                    "com.privator.communication_center",
                    commCenter.gson.toJson(args)
                )

                if (args.isNotEmpty()) {
                    val json = if (args.isNotEmpty() && args[0] is JSONObject) {
                        args[0].toString()
                    } else {
                        commCenter.gson.toJson(args)
                    }
                    commCenter.gson.fromJson<Any>(
                        json,
                        object : com.google.gson.reflect.TypeToken<Any>() {}.type
                    )
                }
                onReconnecting()
            } catch (t: Throwable) {
                NetworkEvents.logEventError(
                    "reconnecting",
                    t,
                    null,
                    *args
                )
            }
        })

        getSocket()?.on("disconnect", Listener { args ->
            try {
                val commCenter = CommunicationCenter.instance!! as CommunicationCenter
                commCenter.networkLogger?.onMessageReceived("com.privator.communication_center", "disconnect")
                commCenter.networkLogger?.onMessageReceived(
                    "com.privator.communication_center",
                    commCenter.gson.toJson(args)
                )

                // For example, args of ["io server disconnect"] has a String first, so Gson
                // serializes the whole array to a JSON list and the check below matches; empty
                // args give null and count as a client disconnect, while a JSONObject first
                // argument is not a list and throws into the catch.
                val pairs = if (args.isEmpty()) null
                else {
                    val json = if (args.isNotEmpty() && args[0] is JSONObject) {
                        args[0].toString()
                    } else {
                        commCenter.gson.toJson(args)
                    }
                    commCenter.gson.fromJson<ArrayList<String>>(
                        json,
                        object : com.google.gson.reflect.TypeToken<ArrayList<String>>() {}.type
                    )
                }
                // when server side disconnects it sends io server disconnect event
                if (pairs != null && pairs.contains(SERVER_DISCONNECT_REASON))
                    // A server disconnect notifies observers; any other reason only sets the
                    // status to DISCONNECTED.
                    disconnect(SERVER_DISCONNECT_REASON)
                else
                    disconnect(CLIENT_DISCONNECT_REASON)
            } catch (t: Throwable) {
                NetworkEvents.logEventError(
                    "disconnect",
                    t,
                    null,
                    *args
                )
            }
        })
    }

    /**
     * Each name gets its own handler that forwards the raw argument array as CustomEvent data, and
     * calling this twice with the same name adds a second handler, so each event is delivered
     * twice.
     */
    override fun subscribe(eventNames: List<String>) {
        eventNames.forEach { eventName ->
            getSocket()?.on(eventName, Listener { data ->
                connection?.onEventReceived(CustomEvent(eventName, data))
            })
        }
    }

    override fun sendCustomEvent(customEvent: CustomEvent) {
        // An Array payload is spread into separate emit arguments, so arrayOf(a, b) sends two
        // arguments, while any other value, including null, is sent as a single argument.
        getSocket()?.emit(customEvent.eventName, *(customEvent.data as? Array<*> ?: arrayOf(customEvent.data)))
    }

    override fun connect() {
        // Any existing session is dropped first, and the status is set before connecting so the
        // connect event that follows is accepted by onConnected.
        getSocket()?.disconnect()
        status = ConnectionStatus.CONNECTING

        //Start the connection with server with configuration defined by subclasses
        getSocket()?.connect()
    }

    /**
     * Disconnects the channel from the server.
     */
    override fun disconnect() {
        // Unlike disconnect(reason), this notifies observers even when the status is already
        // DISCONNECTED; the library's own disconnect event that follows then ends in the early
        // return of disconnect(reason).
        status = ConnectionStatus.DISCONNECTED

        getSocket()?.disconnect()

        communicationCenter.logger?.debug(
            256,
            message = "Request disconnection for ${getSocket()?.id()} on ${javaClass.name}"
        )

        connection?.onChannelDisconnected(this)

        communicationCenter.networkLogger?.onDisconnected("com.privator.communication_center")
    }

    /**
     * Starts the connection if the channel is disconnected.
     */
    override fun close() {
        // Acts only from DISCONNECTED and, unlike connect, does not drop the current socket before
        // connecting.
        if (status != ConnectionStatus.DISCONNECTED) return

        status = ConnectionStatus.CONNECTING

        getSocket()?.connect()

        communicationCenter.logger?.debug(
            256,
            message = "Request connection for ${getSocket()?.id()} on ${javaClass.name}"
        )
    }

    /**
     * Called when the connection has been established
     */
    open fun onConnected() {
        // You can trigger this event if you are still reconnecting or trying to connect
        // if you are disconnecting disconnect must be triggered before this
        if (status != ConnectionStatus.CONNECTING && status != ConnectionStatus.RECONNECTING) return

        // A connect event that arrives after disconnect() has set DISCONNECTED is ignored, so it
        // cannot move the status back to CONNECTED.
        status = ConnectionStatus.CONNECTED

        communicationCenter.logger?.debug(256, className, "Connected with ${getSocket()?.id()}")
        communicationCenter.networkLogger?.onConnected("com.privator.communication_center", url)
    }

    open fun onReconnecting() {
        // Repeated reconnecting events during one outage notify connection only once, until the
        // status leaves RECONNECTING.
        if (status == ConnectionStatus.RECONNECTING) return
        status = ConnectionStatus.RECONNECTING
        connection?.onChannelReconnecting(this)
        communicationCenter.logger?.debug(256, className, "Reconnection occurring for ${getSocket()?.id()}")
    }

    open fun disconnect(reason: String) {
        // Makes repeated disconnects idempotent, so observers hear about each drop at most once
        // until the status changes again.
        if (this.status == ConnectionStatus.DISCONNECTED)
            return
        // The status changes before the reason check, so a client-side disconnect still marks the
        // channel DISCONNECTED, just without notification or logging.
        status  = ConnectionStatus.DISCONNECTED

        // client-side disconnections are not notified
        if (CLIENT_DISCONNECT_REASON == reason) return

        connection?.onChannelDisconnected(this)

        communicationCenter.logger?.debug(256, className, "Disconnection occurred for ${getSocket()?.id()} with reason = $reason")
        communicationCenter.networkLogger?.onDisconnected("com.privator.communication_center")
    }
}
