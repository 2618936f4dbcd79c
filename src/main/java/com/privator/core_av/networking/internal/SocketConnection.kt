package com.privator.core_av.networking.internal

import com.privator.core_av.PrivatorCoreAV
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import org.json.JSONArray
import org.json.JSONObject

/**
 * Base of the core's socket.io connections: builds the socket from the subclass's url, path and
 * retry limit, keeps the connection [state] and reports connection, disconnection and
 * reconnection to [observers].
 */
internal abstract class SocketConnection<O : NetworkObserver, D : NetworkEventDispatcher<O>> : ConnectionObservable<O, D> {

    abstract fun getRetryLimit(): Int
    abstract fun getSocketPath(): String?
    abstract fun getPrefix(): String
    abstract fun getUrl(): String

    override var state: ConnectionState = ConnectionState.DISCONNECTED

    private val core: PrivatorCoreAV
        get() = PrivatorCoreAV.instance!! as PrivatorCoreAV

    /** Built on first use, once the subclass's properties are set. */
    val socket: Socket? by lazy {
        runCatching {
            val options = IO.Options().apply {
                reconnection = true
                reconnectionAttempts = getRetryLimit()
                getSocketPath()?.let { path = it }
                callFactory = core.httpStack
                webSocketFactory = core.httpStack
            }
            IO.socket(getUrl() + getPrefix(), options)
        }.onFailure { core.logger?.error(1, message = "Failed to create the socket: $it") }.getOrNull()
    }

    open fun registerEventListeners() {
        val socket = socket ?: return
        socket.on(Socket.EVENT_CONNECT) {
            state = ConnectionState.CONNECTED
            core.networkLogger?.onConnected("com.privator.core_av", getUrl())
            observers.onConnected()
        }
        socket.on(Socket.EVENT_DISCONNECT) {
            if (state == ConnectionState.DISCONNECTED) return@on
            state = ConnectionState.RECONNECTING
            core.networkLogger?.onDisconnected("com.privator.core_av")
            observers.onReconnecting()
        }
        socket.on(Socket.EVENT_CONNECT_ERROR) { args ->
            core.networkLogger?.onError("com.privator.core_av", "connect_error ${args.firstOrNull()}")
        }
        socket.io().on(Manager.EVENT_RECONNECT_FAILED) {
            state = ConnectionState.DISCONNECTED
        }
    }

    override fun connect() {
        if (state == ConnectionState.CONNECTED || state == ConnectionState.CONNECTING) return
        state = ConnectionState.CONNECTING
        socket?.connect()
    }

    override fun disconnect() {
        state = ConnectionState.DISCONNECTED
        socket?.disconnect()
        observers.onDisconnected()
    }

    /**
     * Emits [event] with [payload] (as JSON unless a primitive), then [extra] when given, and asks
     * for [listener] as ack. The socket buffers the emit while it (re)connects.
     */
    fun Socket.emitWithRetry(event: String, payload: Any, extra: JSONObject? = null, listener: Ack? = null) {
        val args = mutableListOf<Any>(toJson(payload))
        extra?.let { args.add(it) }
        listener?.let { args.add(it) }
        core.networkLogger?.onMessageSent("com.privator.core_av", "$event ${args.take(2)}")
        emit(event, *args.toTypedArray())
    }

    private fun toJson(payload: Any): Any = when (payload) {
        is String, is Number, is Boolean, is JSONObject, is JSONArray -> payload
        else -> core.gson.toJson(payload).let { if (it.startsWith("[")) JSONArray(it) else JSONObject(it) }
    }

    fun runOnMainThread(block: () -> Unit) {
        core.mainThread.post { block() }
    }

    /** Runs [block] on the core's executor. */
    fun dispatch(block: () -> Unit) = core.executor.execute { block() }

    fun post(task: () -> Unit) = dispatch(task)

    fun enqueue(task: () -> Unit) = dispatch(task)
}

/** The first argument of a socket callback, or null. */
internal fun Array<out Any?>.firstArgument(): Any? = firstOrNull()
